/*
 * Callbacks the app-start presenter uses to show screens, report preload errors and hand over its
 * routing decision.
 */
package com.ixtatia.mm.android.onboarding.appstart.presenter;

import com.ixtatia.mm.android.onboarding.appstart.model.AppStartViewModel;

public interface IAppStartListener {

    void showSplash();

    void navigateTo(AppStartViewModel viewModel);

    void onPreloadError(Throwable t, Runnable runAfterRetry);

    void onDebugDataLoaded();

    void showRootDetection();
}
