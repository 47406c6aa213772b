/*
 * Shared base for the app's screens. It ties lifecycle hooks to connectivity checks, activity
 * tracking, permission routing and push-driven dialogs, and offers helpers for fragments, loading
 * and retry dialogs, maintenance styling and the onboarding flow. Subscriptions added through
 * addSubscription live in one composite that subclasses may clear on pause and that onDestroy
 * ends. The push subscription is held apart and dropped in every onPause. onResume sets up push
 * handling and the permission executor, then runs the connectivity check unless the subclass is
 * exempt, and onCreate calls the subclass's setupLayout right after the platform onCreate.
 */
package com.ixtatia.mm.android.util.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.dashboard.LoadingDialogFragment;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.legal.LegalLeafActivity;
import com.ixtatia.mm.android.maintenance.json.Mode;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.ConnectionInfoActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionActivity;
import com.ixtatia.mm.android.onboarding.CountrySelectionInfoActivity;
import com.ixtatia.mm.android.onboarding.UserAgreementActivity;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.pushnotifications.OscarPushHandler;
import com.ixtatia.mm.android.pushnotifications.model.PushModel;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.AuxHeatUtil;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ConnectivityChecker;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.util.permissions.IPermissionsExecutor;
import com.ixtatia.mm.android.util.permissions.PermissionsHelper;
import com.ixtatia.mm.android.util.permissions.PermissionsUtil;
import com.ixtatia.mm.android.vha.AuxHeatActivity;
import com.ixtatia.mm.android.view.dialog.MmBannerView;

import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public abstract class BaseOscarActivity extends AppCompatActivity implements IPermissionsExecutor {
    /**
     * Static, so the last recorded orientation is shared by every activity built on this class
     * rather than kept per instance.
     */
    private static int lastOrientation;

    /**
     * Each add joins this composite. clear empties it and leaves it usable, while the unsubscribe
     * in onDestroy also makes any later add be unsubscribed at once.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    @Inject
    public StatusListProducer statusListProducer;
    @Inject
    protected CompositeDataStore compositeDataStore;
    @Inject
    protected AppPreferences appPreferences;
    @Inject
    protected OAuthService oAuthService;
    @Inject
    protected ApplicationLifecycleHandler applicationLifecycleHandler;
    @Inject
    TermsOfUseUtil termsOfUseUtil;
    @Inject
    BuildConfiguration buildConfiguration;
    @Inject
    public OscarPushHandler oscarPushHandler;
    @Inject
    ActivitiesTracker activitiesTracker;
    @Inject
    public ConnectivityChecker connectivityChecker;
    @Inject
    public ViewHelpers viewHelpers;
    @Inject
    public PermissionsHelper permissionsHelper;

    /**
     * Kept outside the composite so onPause can stop push handling apart from the subclass's own
     * subscriptions.
     */
    private Subscription pushSubscription;
    /**
     * Null when no maintenance banner is showing; dismissMaintenanceBanner sets it back to null.
     */
    protected MmBannerView banner = null;

    private void dismissMaintenanceBanner() {
        if (banner != null) {
            banner.dismiss();
        }
        banner = null;
    }


    private void showMaintenanceBanner() {
        banner = MmBannerView.show(this, MmBannerView.BannerType.MAINTENANCE, R.string.Maintenance_Banner, R.drawable.icon_maintenance);
    }

    private void subscribePushModels() {
        // Without a handler or a push stream no subscription is made, and pushSubscription keeps
        // whatever it held before.
        if (oscarPushHandler != null && oscarPushHandler.getPushModels() != null) {
            // Each push model is handled on the main thread. A stream error is only logged at
            // debug level and ends this subscription until the next onResume subscribes again.
            pushSubscription = oscarPushHandler.getPushModels()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pushModel -> {
                        AuxHeatUtil.init(statusListProducer);
                        handlePushModel(pushModel);
                    }, e -> Logger.debug(e.toString()));
        }
    }

    private void unsubscribePushModels() {
        // The reference is not cleared, so a later call unsubscribes the same, already ended
        // subscription again.
        if (pushSubscription != null) {
            pushSubscription.unsubscribe();
        }
    }

    public static Intent createIntent(Activity activity, Class navigationClass) {
        return new Intent(activity, navigationClass);
    }

    private void handlePushModel(PushModel pushModel) {
        // An open AuxHeatActivity gets no dialog, since the dialog's only action opens that
        // screen.
        if (!(this instanceof AuxHeatActivity)) {
            showAuxHeatDialog(pushModel.getTitle(), pushModel.getMessage());
        }
    }

    protected abstract void setupLayout();

    /**
     * Onboarding, legal and app-start screens return false and so skip the connectivity check in
     * onResume. Subclasses may override this to opt out as well.
     */
    protected boolean requiresConnection() {
        return !(this instanceof AppStartActivity) &&
                !(this instanceof CountrySelectionActivity) &&
                !(this instanceof CountrySelectionInfoActivity) &&
                !(this instanceof UserAgreementActivity) &&
                !(this instanceof LegalLeafActivity) &&
                !(this instanceof LegalActivity);
    }

    private synchronized void setLastOrientation(int orientation) {
        lastOrientation = orientation;
    }

    /**
     * There are three cases. A Germany-market build always goes to the user agreement with country
     * DE and language de. Otherwise, a missing stored country or language leads to the country
     * selection info screen. Otherwise, the stored pair is passed to the user agreement unchanged.
     */
    protected void startCountrySelectionFlow() {
        final Intent intent;
        if (buildConfiguration.isGermanyMarket()) {
            intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("SELECTED_COUNTRY", Locale.GERMANY.getCountry());
            intent.putExtra("SELECTED_LANGUAGE", Locale.GERMAN.getLanguage());
        } else if (appPreferences.getSelectedCountry() == null || appPreferences.getSelectedLanguage() == null) {
            intent = new Intent(this, CountrySelectionInfoActivity.class);
        } else {
            intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("SELECTED_COUNTRY", appPreferences.getSelectedCountry());
            intent.putExtra("SELECTED_LANGUAGE", appPreferences.getSelectedLanguage());
        }
        startActivity(intent);
    }

    protected void clearSubscriptions() {
        subscriptions.clear();
    }

    public void switchFragment(BaseOscarFragment fragment, int containerId) {
        try {
            // The fragment's simple class name serves as both back stack entry name and tag, so
            // two fragments of one class share a tag. executePendingTransactions applies the
            // change before this method returns.
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .replace(containerId, fragment, fragment.getClass().getSimpleName())
                    .commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            Logger.error("IllegalStateException when trying to switch Fragments, was already added to the backstack", e);
        }
    }

    public void dismissLoadingDialog() {
        try {
            if (getSupportFragmentManager() != null) {
                // Looks the dialog up by the same tag that showLoadingDialog and showRetryDialog
                // use, so only a dialog shown under that tag is found.
                final Fragment loadingDialog = getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName());
                if (loadingDialog != null) {
                    ((LoadingDialogFragment) loadingDialog).dismissLoadingDialog();
                    // After the dialog's own dismissal, the fragment is removed and the removal is
                    // executed at once so a following show finds no stale tag.
                    getSupportFragmentManager().beginTransaction().remove(loadingDialog).commit();
                    getSupportFragmentManager().executePendingTransactions();
                }
            } else {
                Logger.error("SupportFragmentManager is null while trying to dismiss LoadingDialog");
            }
        } catch (Exception e) {
            Logger.error("Exception while trying to dismiss LoadingDialog", e);
        }
    }

    public LoadingDialogFragment showLoadingDialog() {
        try {
            // Dismissing first keeps at most one loading dialog under this tag.
            dismissLoadingDialog();
            final LoadingDialogFragment dialog = new LoadingDialogFragment();
            dialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
            getSupportFragmentManager().executePendingTransactions();
            return dialog;
        } catch (Exception e) {
            Logger.error("Exception while trying to show LoadingDialog", e);
            // Callers get null on any failure and must check for it, as showRetryDialog does.
            return null;
        }
    }

    public void updateMaintenanceMode(Mode mode, boolean showBanner) {
        // Any mode other than NONE tints the screen gray, and the banner appears only when
        // showBanner is true. NONE also removes a banner that is already showing.
        if (Mode.NONE == mode) {
            viewHelpers.resetColor(this);
            dismissMaintenanceBanner();
        } else {
            viewHelpers.setColor(this, R.color.gray_maintenance);
            if (showBanner) {
                showMaintenanceBanner();
            }
        }
    }

    public void showAuxHeatDialog(String header, String text) {
        // The OK handler starts loading the user and dismisses the dialog right away.
        // AuxHeatActivity opens later, for the selected vehicle of the first composite user
        // emitted. Because the load sits in the composite, clearing subscriptions before it emits
        // means the screen never opens.
        showDialog(header, text, (dialog, which) -> {
            addSubscription(compositeDataStore.getCompositeUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .first()
                    .subscribe(compositeUser -> AuxHeatActivity.start(BaseOscarActivity.this, compositeUser.getSelectedVehicle().getVin()), Logger::error));

            dialog.dismiss();
        });
    }

    /**
     * The dialog is shown at once. Only the neutral button carries the listener, so closing the
     * dialog any other way runs no action.
     */
    public void showDialog(String header, String text, DialogInterface.OnClickListener onClickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(header);
        builder.setMessage(text);
        builder.setNeutralButton(AppResources.getString(R.string.Okay), onClickListener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * There are three outcomes. The connectivity branch shows the no-connection notice and returns
     * false. When checkForTermsAcceptance is set and the terms are not accepted or a country
     * selection is needed, the country selection flow starts and false is returned. Otherwise
     * ConnectionInfoActivity is started and true is returned.
     */
    public boolean checkConnectionAndProceed(boolean checkForTermsAcceptance) {
        boolean isNotConnected = connectivityChecker.isConnected(this);

        if (isNotConnected) {
            connectivityChecker.showNoConnection(this);
            return false;
        }

        if (checkForTermsAcceptance && (!termsOfUseUtil.isTermsOfUseAccepted() || appPreferences.isCountrySelectionNeeded())) {
            startCountrySelectionFlow();
            return false;
        }

        ConnectionInfoActivity.start(BaseOscarActivity.this);
        return true;
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public void showRetryDialog(final @NonNull Throwable e, final @NonNull Runnable retryAction) {
        try {
            Logger.error(e, "Failure called in BaseOscarActivity: " + e.getCause());

            // Called from the UI thread, runOnUiThread runs the block at once inside this try.
            // From any other thread it is queued and runs outside it.
            runOnUiThread(() -> {
                LoadingDialogFragment dialog = (LoadingDialogFragment) getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getSimpleName());

                // An existing loading dialog is reused so the retry appears in place of its
                // progress. Otherwise a new one is shown, which is null if showing failed.
                if (dialog == null) {
                    dialog = showLoadingDialog();
                    if (dialog != null && getSupportFragmentManager() != null && dialog.getDefaultTitleResId()) {
                        getSupportFragmentManager().executePendingTransactions();
                    }
                }

                if (dialog != null) {
                    dialog.showRetry(retryAction);
                }
            });
        } catch (Exception runtimeException) {
            Logger.error("CompositeUser failure called in BaseOscarActivity, Exception raised while trying to show retry Dialog", runtimeException, e);
        }
    }

    @Override
    public void askForPermissions(@NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    protected void addSubscription(Subscription subscriptionObject) {
        subscriptions.add(subscriptionObject);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wrapping is only applied for the real application class
        if (!OscarApplication.getInstance()
                .getClass()
                .toString()
                .equals(OscarApplication.class.toString())) {
            // Class names are compared as strings, so a subclass of OscarApplication also counts
            // as another class and gets the unwrapped context.
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    public void replaceFragment(BaseOscarFragment fragment, int containerId) {
        try {
            // Unlike switchFragment, this adds no back stack entry or tag, and commitNow applies
            // the replacement synchronously.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerId, fragment)
                    .commitNow();
        } catch (IllegalStateException e) {
            Logger.error("IllegalStateException when trying to switch Fragments", e);
        }
    }

    protected void removeSubscription(Subscription subscriptionObject) {
        subscriptions.remove(subscriptionObject);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String permission) {
        return PermissionsUtil.hasPermission(this, permission);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Restart the activity when the orientation equals the last recorded one
        if (newConfig.orientation == lastOrientation) {
            // Example: onCreate records portrait (1), and rotating to landscape (2) only records
            // 2. A later change that keeps landscape, such as a screen size change, then matches
            // and relaunches the activity with its own intent. Because the value is static, a
            // record made by another activity also counts.
            this.finish();
            startActivity(getIntent());
        }

        // Recorded after the relaunch decision, so the next change is compared with this one.
        setLastOrientation(newConfig.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupLayout runs right after the platform onCreate, and connectivityChecker, used below,
        // must already be injected by then.
        setupLayout();
        setLastOrientation(getResources().getConfiguration().orientation);

        connectivityChecker.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unlike clearSubscriptions, this ends the composite for good. The checker registered in
        // onCreate is unregistered here.
        subscriptions.unsubscribe();
        connectivityChecker.unregister();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Connectivity checks, push handling and the loading dialog end here before the platform
        // pause. The permission executor is cleared so the next resumed activity can take its
        // place.
        activitiesTracker.trackPause();
        connectivityChecker.stopChecking();
        dismissLoadingDialog();
        unsubscribePushModels();
        permissionsHelper.setExecutor(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not forwarded; the helper gets only the permissions and their results.
        permissionsHelper.onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores what saveState put into the bundle, after the platform restore has run.
        applicationLifecycleHandler.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activitiesTracker.trackResume();
        subscribePushModels();
        // Paired with setExecutor(null) in onPause, so permission requests go to whichever
        // activity is resumed.
        permissionsHelper.setExecutor(this);

        // A banner left from before the pause is always dismissed on resume; updateMaintenanceMode
        // must be called again to show one.
        if (banner != null) {
            dismissMaintenanceBanner();
        }

        // AppStartActivity returns after push and permission setup and skips every connectivity
        // step.
        if (this instanceof AppStartActivity) {
            return;
        }

        if (requiresConnection()) {
            connectivityChecker.checkConnection(this);
        }

        // CoachingActivity shows the no-connection notice on every resume, after any connection
        // check.
        if (this instanceof CoachingActivity) {
            connectivityChecker.showNoConnection(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Application-level state from the handler is saved into the bundle of every activity
        // built on this class.
        applicationLifecycleHandler.saveState(outState);
    }

    @Override
    protected void onStop() {
        activitiesTracker.trackStop();
        super.onStop();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Every title gets the app font as a typeface span before the platform sets it.
        super.setTitle(CalligraphyUtils.applyTypefaceSpan(title, ViewHelpers.getFontPath(this)));
    }

}
