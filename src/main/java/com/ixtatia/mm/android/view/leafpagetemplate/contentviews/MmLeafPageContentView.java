package com.ixtatia.mm.android.view.leafpagetemplate.contentviews;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel;

/**
 * The middle part of a leaf page. The constructor lets the subclass build its views (through
 * whichever of initViews, init or inflateLayout it overrides); updateContent hands each new
 * content model to bindViewModel, bind and updateView.
 */
public abstract class MmLeafPageContentView extends FrameLayout {

    public MmLeafPageContentView(Context context) {
        super(context);
        initViews(context);
        init(context);
        inflateLayout(context);
    }

    protected void initViews(Context context) {
    }

    protected void init(Context context) {
    }

    protected void inflateLayout(Context context) {
    }

    public void bindViewModel(IMmLeafPageContentViewModel viewModel) {
    }

    public void bind(IMmLeafPageContentViewModel viewModel) {
    }

    public void updateView(IMmLeafPageContentViewModel viewModel) {
    }

    public void updateContent(IMmLeafPageContentViewModel viewModel) {
        bindViewModel(viewModel);
        bind(viewModel);
        updateView(viewModel);
    }
}
