/*
 * Shows the signed-in user's profile: name and login id, a security-code (PIN) row, switches for
 * current location and news push, a badge counter, and entries for clear data, logout, messages,
 * unit settings, charging transactions and profile editing. A ProfilePresenter created in onCreate
 * loads and updates the data, and reports back through the IProfileListener callbacks below, which
 * fill the views. Every onResume re-arms the switch listeners and click handlers and asks the
 * presenter to reload. onPause drops subscriptions and the banner. setupLayout fills views by
 * binding and services by injection.
 */
package com.ixtatia.mm.android.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.profile.chargingtransaction.ChargingTransactionActivity;
import com.ixtatia.mm.android.profile.presenter.IProfileListener;
import com.ixtatia.mm.android.profile.presenter.ProfilePresenter;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.settings.ClearDataFailedDialog;
import com.ixtatia.mm.android.settings.UnitSettingsActivity;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.vha.EnterPinActivity;
import com.ixtatia.mm.android.vha.controller.PinPresenter;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class ProfileActivity extends BaseAuthenticatedActivity implements View.OnClickListener, IProfileListener {

    @Inject
    AlertDialogUtil alertDialogUtil;

    /**
     * The view fields from here on are written by ProfileActivity$$ViewBinder during setupLayout
     * and stay null until then.
     */
    OscarToggleListItem accessCurrentLocationItem;

    OscarToggleListItem newsPushNotificationItem;

    CircleBadgeView circleBadgeCounter;

    ImageView profilePicture;

    TextView textUsername;

    TextView textLoginId;

    Button clearDataButton;

    Button logoutButton;

    RelativeLayout profileLinkoutView;

    TextView editProfileLink;

    RelativeLayout setSecurityCodeContainer;

    TextView setSecurityCode;

    Toolbar toolbar;

    OscarTouchListItem unitSettingsContainer;

    @Inject
    EasterEggHelper easterEggHelper;

    @Inject
    SessionManager sessionManager;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * Maps each settings switch to its listener, so setToggleChecked can detach the listener and
     * reattach it around a programmatic change; onResume fills it, and a repeated put replaces the
     * earlier listener for the same switch.
     */
    private final Map<SwitchCompat, CompoundButton.OnCheckedChangeListener> toggleListeners = new HashMap<>();
    RelativeLayout transactionLayout;

    /**
     * Click target of the charging transaction row; the view binder wires it, not onClick.
     */
    public void onMyTransactionClickClicked() {
        Intent intent = new Intent(this, ChargingTransactionActivity.class);
        startActivity(intent);
    }

    InfoBanner successBanner;
    /**
     * Whether the user already has a PIN, as last reported through onUserLoaded; it picks the SET
     * or CHANGE flow in onSetSecurityCodeClicked.
     */
    private boolean pinSet;

    private ProfilePresenter presenter;

    /**
     * Set by onOnewebLinkoutLoaded; the edit-profile click reads it at click time, so the value
     * may arrive after onUrlsLoaded.
     */
    private boolean useOneWebUrl = false;

    @Inject
    UrlUtils urlUtils;

    public static void start(Context context) {
        // Plain launch with no extras; nothing is returned to the caller.
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }


    /**
     * Returns early when the extra is absent, so the fallback 100 in getIntExtra is never used;
     * any value that matches no EntryType shows no banner.
     */
    private void handlePinResult(Intent data) {
        if (!data.hasExtra("EXECUTION_TYPE")) {
            return;
        }

        int executionType = data.getIntExtra("EXECUTION_TYPE", 100);
        // Comparing ordinals ties this to the declaration order of EntryType, so reordering that
        // enum changes which banner appears.
        if (executionType == EnterPinActivity.EntryType.SET.ordinal()) {
            // the user has a PIN now: loaded anew, the row offers to change it
            presenter.reloadUser();
            showBanner(AppResources.getString(R.string.Mercedes_Me_PIN_Set));
        } else if (executionType == EnterPinActivity.EntryType.CHANGE.ordinal()) {
            showBanner(AppResources.getString(R.string.Mercedes_Me_PIN_Changed));
        } else if (executionType == EnterPinActivity.EntryType.RESET.ordinal()) {
            showBanner(AppResources.getString(R.string.Mercedes_Me_PIN_Reset));
        }
    }

    private void handleUnitSettingsResult(Intent data) {

        // Only a result whose data URI reads exactly SAVED shows the banner; a null URI or any
        // other string is ignored.
        if (data.getData() != null && data.getData().toString().equals("SAVED")) {
            showBanner(AppResources.getString(R.string.Settings_UnitSettingsSavingSuccessBanner_Title));
        }
    }

    /**
     * Detaches the listener while setting the state, so a programmatic update does not fire it,
     * then reattaches whatever the map holds for this button; a button with no entry ends up with
     * no listener.
     */
    private void setToggleChecked(CompoundButton buttonView, boolean isChecked) {
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(isChecked);
        buttonView.setOnCheckedChangeListener(toggleListeners.get(buttonView));
    }

    private void showClearDataDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Settings_ClearDataHistory)
                .setMessage(R.string.Settings_ClearDataHistoryMessage)
                .setPositiveButton(R.string.Settings_ClearDataHistoryConfirm_Android, (dialog, which) -> clearData())
                .show();
    }

    /**
     * Shows the loading dialog first; onDeleteDeviceFailed hides it on failure and may call this
     * method again as a retry.
     */
    private void clearData() {
        showLoadingDialog();
        presenter.deleteDevice();
    }

    private void openMyMessages() {
        SSOWebViewActivity.launch(this, new SSOWebViewConfiguration(appPreferences.getMyMessagesUrl(), R.string.Profile_MyMessages, 0));
    }

    private void setupLocationToggle() {

        // Turning the switch off asks first: Confirm saves false, while Cancel puts the switch
        // back on through setToggleChecked so this listener does not fire again. Turning it on
        // saves true at once.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            if (!isChecked) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(AppResources.getString(R.string.Settings_RestrictCurrentLocation_Android));
                builder.setMessage(AppResources.getString(R.string.Settings_RestrictCurrentLocationBody_Android) + "\r\n\n" + AppResources.getString(R.string.Profile_LocationToggle_InfoText));
                builder.setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android), (dialog, which) -> {
                    dialog.dismiss();
                    setToggleChecked(accessCurrentLocationItem.getToggleButton(), true);
                });
                builder.setPositiveButton(AppResources.getString(R.string.Settings_RestrictCurrentLocationConfirmOff_Android), (dialog, which) -> {
                    appPreferences.setLocationEnabled(false);
                });
                builder.create().show();
            } else {
                appPreferences.setLocationEnabled(true);
            }
        };

        // The listener is only stored here; the switch gets it the next time setToggleChecked runs
        // for it, as in onSettingsLoaded.
        toggleListeners.put(accessCurrentLocationItem.getToggleButton(), listener);
    }

    private void setupNotificationToggle() {
        // Every user change goes to the presenter; if the update fails, onSettingsUpdateFailed
        // sets the switch back.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> presenter.updatePushToggle(isChecked);
        toggleListeners.put(newsPushNotificationItem.getToggleButton(), listener);
    }


    /**
     * Shows the cached count at once, then asks the presenter for a fresh one, which arrives in
     * onBadgeCountLoaded; nothing happens while no badge data is stored.
     */
    private void updateBadge() {
        if (appPreferences != null && appPreferences.getBadgeData() != null) {
            circleBadgeCounter.setCounter(appPreferences.getBadgeCount());
            presenter.loadBadgeCount();
        }
    }

    private void showBanner(String inAppMessage) {
        // Returns quietly when the banner view is not bound.
        if (successBanner == null) {
            return;
        }
        successBanner.setTimings(1000L, 3000L);
        successBanner.show(inAppMessage, true);
    }

    @Override
    protected void setupLayout() {
        // Injection runs before setContentView and binding, so injected fields are ready when the
        // views are wired; ButterKnife.bind needs the layout set first, or its required lookups
        // fail.
        OscarApplication.getInstance().getComponent().inject(this);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void onSessionCleared() {
        // Hides any loading dialog left by onCreate or clearData before moving to the app start
        // screen.
        dismissLoadingDialog();
        AppStartActivity.start(this);
    }

    @Override
    public void onUserError() {
        DrawerActivity.start(this, new DrawerViewModel().withProductsEnabled(true));
    }

    @Override
    public void onUrlsLoaded(Urls urls) {
        // The lambda chooses between the two urls on each click, using the flag's value at that
        // moment; the yellow text marks the link as active once urls are known.
        editProfileLink.setOnClickListener((v) -> showEditProfileDialog(useOneWebUrl ? urls.getOneWebUrl() : urls.getUserProfileUrl()));
        editProfileLink.setTextColor(getResources().getColor(R.color.mainYellow));
    }

    @Override
    public void onUserLoaded(User user, boolean isActivePin) {
        if (user.getAccountIdentifierText() != null) {
            textLoginId.setText(user.getAccountIdentifierText());
        }
        if (user.getFormattedName() != null) {
            textUsername.setText(user.getFormattedName());
        }
        textUsername.setText(user.getFormattedName());

        // Also refreshes the visibility and label of the PIN row, and the flag used by its click.
        updatePinState(isActivePin);
    }

    @Override
    public void onSettingsLoaded(UserSettings userSettings) {
        // Both switches are set without firing their listeners, so loading settings never sends a
        // push update or opens the location dialog; push state comes from the server settings,
        // location state from local preferences. This is also where the listeners stored in
        // onResume first reach the switches.
        setToggleChecked(newsPushNotificationItem.getToggleButton(), userSettings.isNotifyOnNewsfeed());
        setToggleChecked(accessCurrentLocationItem.getToggleButton(), appPreferences.isLocationEnabled());
        dismissLoadingDialog();
    }

    @Override
    public void onSettingsUpdateFailed(boolean isChecked, Throwable error) {
        // isChecked is the state to restore, supplied by the presenter; setting it without the
        // listener keeps the revert from sending another update.
        setToggleChecked(newsPushNotificationItem.getToggleButton(), isChecked);
        errorActionBuilder.forErrorType(UiErrorType.LOAD_USERDATA_ERROR)
                .build()
                .show(error);
    }

    @Override
    public void onChargingFeaturesLoaded(boolean transactionsAvailable, boolean chargeLogAvailable) {
        // Shown only when both features are available; true with false, or false with true, hides
        // the row.
        transactionLayout.setVisibility(transactionsAvailable && chargeLogAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSettingsFetchFailed(Throwable error) {
        // Dismisses the loading dialog on this path too, as onSettingsLoaded does on success.
        dismissLoadingDialog();
        errorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .build()
                .show(error);
    }


    @Override
    public void onBadgeCountLoaded(int totalCount) {
        circleBadgeCounter.setCounter(totalCount);
    }


    @Override
    public void onFeatureStatusFailed(Throwable error) {
        Logger.error(error);
        // Hides unit settings on failure, the same result as onUnitSelectionLoaded(false).
        unitSettingsContainer.setVisibility(View.GONE);
    }


    @Override
    public void onUnitSelectionLoaded(boolean visible) {
        unitSettingsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the request was not successful or returned no data, don't do anything
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // 101 is the request code onClick uses for UnitSettingsActivity; 12 and 52 both go to the
        // PIN handler.
        switch (requestCode) {
            case 12:
            case 52:
                handlePinResult(data);
                break;
            case 101:
                handleUnitSettingsResult(data);
                break;
            default:
                break;
        }
    }

    public void onBackButtonClick(View v) {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.button_cleardata:
                // Any exception while building or showing the dialog is logged and swallowed, so
                // the screen stays open.
                try {
                    showClearDataDialog();
                } catch (Exception e) {
                    Logger.error("Unregistering Push Notifications unsuccessful");
                }
                break;
            case R.id.button_logout:
                presenter.logout();
                break;
            case R.id.profile_linkout_view:
                openMyMessages();
                break;
            case R.id.unit_settings_container:
                Intent intent = new Intent(ProfileActivity.this, UnitSettingsActivity.class);
                startActivityForResult(intent, 101);
                break;
            default:
                // Do nothing
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // toolbar and profilePicture are used right after super.onCreate returns, so they must be
        // bound by then.
        super.onCreate(savedInstanceState);
        // The loading dialog stays until a settings callback, onSessionCleared or
        // onDeleteDeviceFailed dismisses it.
        showLoadingDialog();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        easterEggHelper.attachTokenMenu(this, profilePicture, oAuthService);
        // The presenter is created once here and reused by every onResume; this activity is passed
        // for both constructor arguments.
        presenter = new ProfilePresenter(this, this);
    }

    public void onInfoButtonClick(View view) {
        LegalActivity.start(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not just home, closes the screen before the base handling runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        clearSubscriptions();
        // Null-checked as in showBanner, because the banner view may not be bound.
        if (successBanner != null) {
            successBanner.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are stored before loadUser and loadSettings start, so setToggleChecked finds
        // them whichever callback arrives first.
        setupLocationToggle();
        presenter.loadUrls();
        setupNotificationToggle();
        presenter.loadUser();
        presenter.loadSettings();
        presenter.loadFeatures();
        // Click handlers are set on each resume; setting the same listener again just replaces it.
        clearDataButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        profileLinkoutView.setOnClickListener(this);
        unitSettingsContainer.setOnClickListener(this);

        updateBadge();
    }

    public void onSetSecurityCodeClicked() {
        // With no PIN yet, the user goes through coaching with SET; with an existing PIN, entry
        // opens directly with CHANGE.
        if (!pinSet) {
            PinCoachingActivity.start(this, EnterPinActivity.EntryType.SET, false);
        } else {
            EnterPinActivity.start(this, EnterPinActivity.EntryType.CHANGE, false);
        }
    }

    private void updatePinState(boolean pinActive) {
        pinSet = pinActive;

        // Visibility depends only on the stored PIN state, not on pinActive, which only chooses
        // the label.
        boolean showContainer = PinPresenter.isStateInGroup4(appPreferences.getPinState());

        setSecurityCodeContainer.setVisibility(showContainer ? View.VISIBLE : View.GONE);
        setSecurityCode.setText(pinActive ? R.string.Mercedes_Me_Change_PIN : R.string.Mercedes_Me_Create_PIN);
    }


    protected void showEditProfileDialog(String url) {
        // Confirm opens the url through urlUtils; Cancel only dismisses.
        alertDialogUtil.showConfirmDialog(
                this,
                getResources().getString(R.string.Profile_Edit),
                getResources().getString(R.string.Profile_Edit_Message),
                getResources().getString(R.string.VehicleStatus_Service_Alert_Action),
                getResources().getString(R.string.Cancel),
                (dialogInterface, i) -> urlUtils.openUrl(this, Uri.parse(url)),
                (dialogInterface, i) -> dialogInterface.dismiss());
    }


    @Override
    public void onDeleteDeviceFailed() {
        ClearDataFailedDialog failedDialog = new ClearDataFailedDialog(this);
        // Retry runs clearData again, which shows the loading dialog once more and repeats the
        // delete.
        failedDialog.setRetryListener((dialog, which) -> {
            clearData();
        });
        // The dialog is built either way, but it is shown (and the loading dialog hidden) only
        // while the activity is not finishing, since a window cannot be shown for an activity that
        // is going away.
        if (!isFinishing()) {
            dismissLoadingDialog();
            failedDialog.show();
        }
    }

    @Override
    public void onOnewebLinkoutLoaded(boolean show) {
        // Only stored; it takes effect on the next edit-profile click.
        this.useOneWebUrl = show;
    }

    @Override
    public void onHotnewsReset() {
        CoachingActivity.start(OscarApplication.getInstance());
    }
}
