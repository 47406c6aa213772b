package com.ixtatia.mm.android.view.leafpagetemplate.contentviews;

import android.content.Context;

/**
 * The content view of the test leaf page (fragment id 1). Its presenter fills only the header and
 * the footer, so the content part stays empty.
 */
public class MmTestLeafPageContentView extends MmLeafPageContentView {

    public MmTestLeafPageContentView(Context context) {
        super(context);
    }
}
