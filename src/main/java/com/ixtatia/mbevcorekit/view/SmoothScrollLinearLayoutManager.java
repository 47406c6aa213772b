/*
 * Lays out items like a LinearLayoutManager built from a context alone, but reports that it can
 * never scroll vertically.
 */
package com.ixtatia.mbevcorekit.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager with disabled vertical scroll
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
