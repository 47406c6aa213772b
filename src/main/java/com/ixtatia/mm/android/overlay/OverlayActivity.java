package com.ixtatia.mm.android.overlay;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

/** A screen without its own layout that lies over the others and gets the base screen's services. */
public class OverlayActivity extends BaseOscarActivity {

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }
}
