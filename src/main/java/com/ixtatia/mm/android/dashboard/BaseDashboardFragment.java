package com.ixtatia.mm.android.dashboard;

import androidx.annotation.NonNull;

/**
 * Base of the fragments shown on the dashboard pages. A fragment injects itself through
 * {@link #inject()} (or {@link #injectDependencies()}) and names itself for tracking.
 */
public abstract class BaseDashboardFragment extends BaseOscarFragment {

    @Override
    protected void injectDependencies() {
        inject();
    }

    /** Injects the fragment's fields; runs when the fragment is created. */
    protected void inject() {
    }

    /** The name the screen is tracked under. */
    @NonNull
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** The title of the page. */
    @NonNull
    public String getTitle() {
        return getScreenName();
    }
}
