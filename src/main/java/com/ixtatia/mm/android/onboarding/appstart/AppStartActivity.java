/*
 * Hosts the app-start screen. It saves any deep link from the launching intent and then hands
 * control to AppStartPresenter, which chooses between the root-detection screen and the splash,
 * preloads data and finally calls navigateTo. Each resume asks the presenter to check root status
 * again, and the chosen fragment is shown in the single content frame. The splash and root screens
 * call back into this activity, which forwards their events to the presenter. Routing picks the
 * next screen and finishes this one.
 */
package com.ixtatia.mm.android.onboarding.appstart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.MarketDisabledActivity;
import com.ixtatia.mm.android.onboarding.appstart.model.AppStartViewModel;
import com.ixtatia.mm.android.onboarding.appstart.presenter.AppStartPresenter;
import com.ixtatia.mm.android.onboarding.appstart.presenter.IAppStartListener;
import com.ixtatia.mm.android.onboarding.appstart.view.RootDetectionFragment;
import com.ixtatia.mm.android.onboarding.appstart.view.SplashFragment;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class AppStartActivity extends BaseOscarActivity
        implements IAppStartListener,
        SplashFragment.ISplashScreenListener,
        RootDetectionFragment.IRootDetectionScreenListener {

    protected AppStartPresenter presenter = new AppStartPresenter();

    @Inject
    protected RetrofitClientFactory retrofitClientFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appstart_activity);

        Intent appStartIntent = getIntent();
        if (appStartIntent.getData() != null) {
            Uri uri = appStartIntent.getData();
            appPreferences.setDeepLink(uri.toString());
        }

        // Paired with detachView in onDestroy.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStartActivity.class);
        // NEW_TASK allows the start from a non-activity context, and CLEAR_TASK removes the
        // activities already in the task, so this screen starts again as the task's root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDebugDataLoaded() {
        // The factory is re-initialised only when debug features are built in; the presenter calls
        // this after the certificate pins load.
        if(BuildConfig.DEBUG_FEATURES_ENABLED) {
            retrofitClientFactory.init(OscarApplication.getInstance().getBaseContext());
        }
    }

    @Override
    public void onSplashFinished() {
        // Marking the splash as done lets the presenter navigate at once if its preload has
        // already finished; otherwise navigation waits for the preload.
        presenter.markSplashFinished();
        checkConnectionAndProceed(true);
    }

    @Override
    public void showSplash() {
        showFragment(SplashFragment.newInstance(this), R.id.splash_activity_content_frame);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onContinue() {
        // Called when the user continues past the root-detection screen, so the splash flow runs
        // even on a rooted device.
        presenter.startSplashFlow();
    }

    @Override
    public void navigateTo(AppStartViewModel viewModel) {
        // A second splash flow started by a later resume routes again when its preload ends; the
        // first routing already finished this screen, so the next one is not started twice.
        if (isFinishing()) {
            return;
        }
        if (viewModel.getViewToShow() == AppStartViewModel.ViewToShow.MARKET_DISABLED) {
            MarketDisabledActivity.start(this);
        } else if (viewModel.getViewToShow() == AppStartViewModel.ViewToShow.MARKET_DISABLED_SUNDOWN) {
            SundownPhaseTwoActivity.start(this);
        } else {
            // Every route except the terms-of-use one checks connectivity before leaving.
            if (viewModel.getViewToShow() != AppStartViewModel.ViewToShow.TERMS_OF_USE) {
                connectivityChecker.checkConnectivity(this);
            }
            if (viewModel.getViewToShow() == AppStartViewModel.ViewToShow.TERMS_OF_USE) {
                startCountrySelectionFlow();
            } else if (viewModel.getViewToShow() == AppStartViewModel.ViewToShow.DRAWER) {
                DrawerActivity.start(this, new DrawerViewModel().setFromAppStart(true));
            } else {
                CoachingActivity.start(this);
            }
        }
        // The isFinishing guard above relies on this call to skip any second routing.
        finish();
    }

    @Override
    public void onPreloadError(Throwable exception, Runnable onRetry) {
        Logger.error("Failure while PreLoading data on App Start. " + exception.toString());
        // onRetry is the presenter's startSplashFlow, so retrying shows the splash again and
        // restarts the preload.
        showRetryDialog(exception, onRetry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen repeats the root check and can start
        // another splash flow.
        presenter.checkRootStatus();
    }

    @Override
    public void showRootDetection() {
        showFragment(RootDetectionFragment.newInstance((RootDetectionFragment.IRootDetectionScreenListener) this), R.id.splash_activity_content_frame);
    }

    private void showFragment(Fragment fragment, @IdRes int target) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back-stack entry and the fragment tag both use the fragment's simple class name.
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName())
                .replace(target, fragment, fragment.getClass().getSimpleName())
                .commit();
        // Running the pending transaction at once means the fragment is attached before this
        // method returns.
        getSupportFragmentManager().executePendingTransactions();
    }
}
