/*
 * Pairs a content view with its presenter: createModel in a screen factory fills it, and
 * createFragment reads both back to set on the fragment. Either field is null until its setter
 * runs.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.util;

import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmLeafPageContentView;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract;

public class LeafPageFragmentModel {
    private MmLeafPageContentView contentView;
    private IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter presenter;

    public MmLeafPageContentView getContentView() {
        return contentView;
    }

    public void setContentView(MmLeafPageContentView contentView) {
        this.contentView = contentView;
    }

    public void setPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public IMmLeafPageFragmentContract.IMmLeafPageFragmentPresenter getPresenter() {
        return presenter;
    }
}
