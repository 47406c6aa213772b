/*
 * Lets the user pick an address for a favorite, from typed or spoken text or from the device's
 * current location, and hands each found location to subclasses. onCreate binds views and applies
 * edit mode. onResume loads points of interest and the voice-search flag before calling
 * showPoiResults, and showPoi wires up the address field, its icons and the confirm button.
 * Searches run through addressSelectionController, and the results container replaces the details
 * container while they run. A current-location search passes a permission check, then a
 * location-services check, then a location fetch; subscribeAndFinish returns RESULT_OK for
 * subclass requests.
 */
package com.ixtatia.mm.android.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.edittext.OscarEdittext;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Completable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Abstract base for the favorite-address editor. Subclasses supply onLocationSelected,
 * setEditMode, removeFavorite and showPoiResults. Typed text or the current location
 * starts a search that shows the results view, and every search outcome returns to the details
 * view.
 */
public abstract class EditFavoriteActivity extends BaseAuthenticatedActivity {
    /**
     * These result extras are read by the caller; FRONTEND_ID carries the favorite id into
     * EditCustomFavoriteActivity.
     */
    public static final String FROM_EDITFAVORITE_ACTIVITY = "FROM_EDITFAVORITE_ACTIVITY";
    public static final String ADDRESS_CHANGED = "ADDRESS_CHANGED";
    public static final String FRONTEND_ID = "frontendId";

    /**
     * This extra carries the screen title, which is put back into titleView whenever the details
     * view returns.
     */
    private static final String ADD_ADDRESS = "ADD_ADDRESS";

    /**
     * Read once in onCreate for setEditMode, with a default of false when absent.
     */
    private static final String IS_EDIT = "IS_EDIT";

    private static final String FREE_FORM = "free_form";

    /**
     * These two codes let onActivityResult tell the speech recognizer result apart from the return
     * from location settings.
     */
    private static final int SPEECH_TO_TEXT_REQUEST_CODE = 1583;
    private static final int ENABLE_LOCATION_MANUALLY_REQUEST_CODE = 1584;

    /**
     * Kept so that showPoi can remove the previous watcher before adding its own, leaving one
     * address-change watcher on the field.
     */
    protected TextWatcher textWatcher;

    @Inject
    OscarToast toast;

    @Inject
    PoiRepository poiRepository;

    @Inject
    SettingsRepository settingsRepository;

    @Inject
    AlertDialogUtil alertDialogUtil;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    AddressSelectionController addressSelectionController;

    @Inject
    LocationService locationService;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    AppPreferences appPreferences;

    @BindView(R.id.edit_favorite_title)
    TextView titleView;

    @BindView(R.id.send_address_confirm_button)
    ImageView confirmButton;

    @BindView(R.id.address_field)
    OscarEdittext addressField;

    @BindView(R.id.use_current_location)
    TextView useCurrentLocation;

    @BindView(R.id.remove_address)
    TextView removeAddress;

    @BindView(R.id.address_input_mic)
    ImageView micIcon;

    @BindView(R.id.address_input_clear)
    ImageView clearIcon;

    @BindView(R.id.edit_favorite_results_container)
    View resultsContainer;

    @BindView(R.id.edit_favorite_details_container)
    View detailsContainer;

    @BindView(R.id.current_location_not_enabled)
    View currentLocationNotEnabled;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.edit_favorite_help_message)
    TextView helpMessage;

    @BindView(R.id.send_address_button)
    Button sendAddress;

    @BindView(R.id.bi_action_toast_activity_overlay)
    LoadingSpinnerView transparentLoadingSpinner;

    private InputMethodManager inputMethodManager;

    /**
     * Holds the point-of-interest load started in onResume; onPause removes it, so each resume
     * starts a fresh load.
     */
    private Subscription subscription;
    /**
     * Read only by finishWithResult, where true forces the activity to finish even when open is
     * true.
     */
    protected boolean addressEdited;
    /**
     * Set true whenever the details view returns, and recomputed by the watcher installed in
     * showPoi.
     */
    protected boolean addressChanged = false;

    /**
     * Either VISIBLE or GONE, from the voice-search feature flag; used for the mic icon only while
     * the field is empty.
     */
    protected int micVisibility;

    /**
     * Cached fix; submitAddress reuses it instead of fetching a new location.
     */
    protected Location lastLocation;

    @NonNull
    static Intent createFavoriteIntent(Context context, @Nullable String frontendId) {
        Intent intent = new Intent(context, EditCustomFavoriteActivity.class);
        intent.putExtra(FRONTEND_ID, frontendId);
        return intent;
    }

    /**
     * A null frontendId opens clazz; any other value opens EditCustomFavoriteActivity whatever
     * clazz is. Request code 0 reaches the caller's onActivityResult.
     */
    public static void startEditor(Activity activity, Class<? extends EditFavoriteActivity> clazz, String frontendId, @Nullable String activityTitle, boolean isEdit) {
        Intent intent;
        if (frontendId == null) {
            intent = new Intent(activity, clazz);
        } else {
            intent = createFavoriteIntent(activity, frontendId);
        }
        intent.putExtra(ADD_ADDRESS, activityTitle);
        intent.putExtra(IS_EDIT, isEdit);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any use of the injected fields below, including inside
        // setEditMode.
        OscarApplication.getInstance().getAppComponent().inject(this);
        getWindow().setBackgroundDrawableResource(R.drawable.background_android);
        setContentView(R.layout.edit_favorite_activity);
        // Binding has to follow setContentView because the views come from the inflated layout;
        // every @BindView field is set after this line.
        ButterKnife.bind(this);

        titleView.setText(getIntent().getStringExtra(ADD_ADDRESS));

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Called after binding, so subclasses may touch bound views in setEditMode.
        setEditMode(getIntent().getBooleanExtra(IS_EDIT, false));

        addressField.refresh();
        // Moving focus to the help text keeps the address field unfocused when the screen opens.
        helpMessage.requestFocus();

        // The screen starts with the location-disabled panel and the spinner both hidden.
        currentLocationNotEnabled.setVisibility(View.GONE);
        transparentLoadingSpinner.hide();
    }

    /**
     * Text of length 3 hides the mic and shows the clear icon; empty text hides clear and gives
     * the mic the micVisibility chosen in onResume.
     */
    private void updateIconVisibility(Editable editable) {
        int icon = editable.length() > 0 ? View.VISIBLE : View.GONE;
        if (icon == View.VISIBLE) {
            micIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.GONE);
            micIcon.setVisibility(micVisibility);
        }
    }

    /**
     * On success the location goes to the subclass, any disambiguation dialog fragment (tagged by
     * its class's simple name) is removed, and the details view returns. The work runs on the io
     * scheduler and the callbacks on the main thread.
     */
    private void searchNear(LatLng latLng) {
        Action1<SendToCarLocation> onLocationFound = location -> {
            onLocationSelected(location);

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(AddressDisambiguationDialogFragment.class.getSimpleName());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            showDetailsView();
        };

        Action1<Throwable> onLocationError = throwable -> {
            networkFailureToastHandler.call(throwable);
            showDetailsView();
        };

        addSubscription(addressSelectionController.searchByLatLng(this, latLng, resultsContainer.getId())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onLocationFound, onLocationError));
    }

    /**
     * Unlike searchNear, no dialog fragment is removed here, and clearIcon is passed to the
     * controller. The keyboard is hidden right after the search is subscribed.
     */
    private void searchInBounds(LatLngBounds latLngBounds, String text) {
        Action1<SendToCarLocation> onLocationFound = location -> {
            onLocationSelected(location);
            showDetailsView();
        };

        Action1<Throwable> onLocationError = throwable -> {
            networkFailureToastHandler.call(throwable);
            showDetailsView();
        };

        addSubscription(addressSelectionController.searchByText(this, text, latLngBounds, resultsContainer.getId(), clearIcon)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(onLocationFound, onLocationError));

        inputMethodManager.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
    }

    /**
     * With no location the bounds shrink to the single point (0, 0). For a location at (40.0,
     * -74.0) the box runs from (39.95, -74.05) to (40.05, -73.95). The results view is shown
     * before the search starts.
     */
    private void searchAroundLocation(String text, Location location) {
        LatLngBounds inputLatLngBounds = new LatLngBounds.Builder()
            .include(new LatLng(0, 0)).build();

        if (location != null) {
            // Search box spans 0.05 degrees in each direction around the location
            double delta = 0.05;
            inputLatLngBounds = new LatLngBounds.Builder()
                .include(new LatLng(location.getLatitude() - delta, location.getLongitude() - delta))
                .include(new LatLng(location.getLatitude() + delta, location.getLongitude() + delta))
                .build();
        }

        showResultsView();
        searchInBounds(inputLatLngBounds, text);
    }

    /**
     * When permission is missing, the request is handed onLocationPermissionGranted. That method shows
     * the grant dialog and then checks location services.
     */
    private void checkLocationPermission() {
        if (!permissionsHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, this::onLocationPermissionGranted, null);
        } else {
            checkLocationEnabled();
        }
    }

    /**
     * onCurrentLocationReady runs once at once, so a cached lastLocation starts a search right
     * away. A fresh fix then replaces lastLocation and searches again, so two searches can run.
     * Errors are logged, hide the spinner and show a network failure toast.
     */
    private void requestCurrentLocation() {
        // When lastLocation is null, the spinner stays up until a fix arrives or the error path
        // hides it.
        transparentLoadingSpinner.show();

        onCurrentLocationReady();
        Action1<Location> onLocation = location -> {
            lastLocation = location;
            onCurrentLocationReady();
        };
        addSubscription(
            locationService.getCurrentLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(onLocation, throwable -> {
                    Logger.error(throwable);
                    transparentLoadingSpinner.hide();
                    networkFailureToastHandler.call(throwable);
                })
        );
    }

    /**
     * Undoes showResultsView step by step and also sets addressChanged, so each search outcome
     * counts as a change.
     */
    private void showDetailsView() {
        addressChanged = true;
        titleView.setText(getIntent().getStringExtra(ADD_ADDRESS));
        useCurrentLocation.setEnabled(true);
        detailsContainer.setVisibility(View.VISIBLE);
        resultsContainer.setVisibility(View.GONE);
        addressField.refresh();
        setConfirmEnabled(true);
    }

    /**
     * Disabling current location and confirm stops a second search or a submit from starting while
     * results are shown.
     */
    private void showResultsView() {
        titleView.setText(R.string.LocationFavorites_Results);
        useCurrentLocation.setEnabled(false);
        detailsContainer.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.VISIBLE);
        addressField.refresh();
        setConfirmEnabled(false);
    }

    /**
     * When services are off, the panel is shown and the send button hidden. The panel's enable
     * button opens settings, and on return onActivityResult runs the permission check again.
     */
    private void checkLocationEnabled() {
        if (!locationService.isLocationEnabled()) {
            currentLocationNotEnabled.setVisibility(View.VISIBLE);
            sendAddress.setVisibility(View.GONE);
            title.setText(AppResources.getString(R.string.Location_LocationNotEnabledTitle_Android));
            message.setText(AppResources.getString(R.string.Location_LocationNotEnabledMessage_Android));
        } else {
            requestCurrentLocation();
        }
    }

    /**
     * Does nothing while lastLocation is null, so only a known location starts a nearby search.
     */
    private void onCurrentLocationReady() {
        if (lastLocation != null) {
            transparentLoadingSpinner.hide();
            showResultsView();
            titleView.setText(R.string.LocationFavorites_Results);
            searchNear(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            inputMethodManager.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        }
    }

    /**
     * The result is always RESULT_OK with both extras true. For example, open true with
     * addressEdited false sets the result but leaves the activity open.
     */
    private void finishWithResult(boolean open) {
        final Intent intent = new Intent();
        intent.putExtra(FROM_EDITFAVORITE_ACTIVITY, true);
        intent.putExtra(ADDRESS_CHANGED, true);

        setResult(RESULT_OK, intent);
        if (!open || addressEdited) {
            finish();
        }
    }

    /**
     * Besides the toast, the hint turns cherry and the field takes focus so the user can type at
     * once.
     */
    protected void showNoAddressWarning() {
        toast.show(AppResources.getString(R.string.Toast_NoAddress_Android), Toast.LENGTH_LONG);
        addressField.setHintTextColor(getResources().getColor(R.color.cherry));
        addressField.requestFocus();
    }

    /**
     * Every successful search, by text or by location, passes its result here.
     */
    abstract void onLocationSelected(SendToCarLocation sendToCarLocation);

    protected abstract void setEditMode(boolean editMode);

    /**
     * Empty text shows the warning. Otherwise a cached location searches at once, and without one
     * the location is fetched first. Always returns true, so the DONE action counts as handled.
     */
    protected boolean submitAddress() {
        String s = addressField.getText().toString();
        addressField.refresh();
        if (!s.isEmpty()) {
            if (lastLocation != null) {
                searchAroundLocation(s, lastLocation);
            } else {
                locationService.getCurrentLocation().subscribe(location1 -> {
                    // Caching the fetched location lets later submits skip this fetch.
                    lastLocation = location1;
                    searchAroundLocation(s, lastLocation);
                }, throwable -> networkFailureToastHandler.call(throwable));
            }
        } else {
            showNoAddressWarning();
        }
        return true;
    }

    /**
     * checkLocationEnabled is called as soon as the dialog call returns, not from its OK handler;
     * the OK handler only dismisses the dialog.
     */
    public void onLocationPermissionGranted() {
        DialogInterface.OnClickListener onPositiveClicked = (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        };
        alertDialogUtil.showAlertDialog(EditFavoriteActivity.this, getString(R.string.Grant_Permission_Title),
            getString(R.string.Grant_Permission_Description),
            getString(R.string.Okay), onPositiveClicked);
        checkLocationEnabled();
    }

    public void showPoi(PointOfInterest poi) {
        // The title is restored even for a null poi, which then returns before any field wiring.
        titleView.setText(getIntent().getStringExtra(ADD_ADDRESS));
        if (poi == null) {
            return;
        }
        addressField.setText(poi.getName());
        addressField.refresh();
        addressField.setSelection(addressField.getText().length());

        // A POI without an id gets no remove action; one with an id calls the subclass's
        // removeFavorite.
        if (poi.getId() == null) {
            removeAddress.setVisibility(View.GONE);
            removeAddress.setOnClickListener(null);
        } else {
            removeAddress.setVisibility(View.VISIBLE);
            removeAddress.setOnClickListener(v -> removeFavorite());
        }

        // Confirm starts enabled only when the POI name filled the field with some text.
        setConfirmEnabled(addressField.getText().length() > 0);
        // DONE, from the keyboard or fired after speech input, runs submitAddress; other actions
        // are left unhandled.
        addressField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                return submitAddress();
            }
            return false;
        });

        if (textWatcher != null) {
            addressField.removeTextChangedListener(textWatcher);
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a POI named "Home", the text "Home" gives false and "Home 2" gives true.
                addressChanged = poi == null || poi.getName() == null || !poi.getName().equals(s.toString());
                setConfirmEnabled(s.length() > 0);
            }
        };
        addressField.addTextChangedListener(textWatcher);
        setupAddressIcons();
        // The mic starts the platform speech recognizer with the free-form model; onActivityResult
        // takes its result.
        micIcon.setOnClickListener(v -> {
            Intent speechToTextIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            speechToTextIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, FREE_FORM);
            startActivityForResult(speechToTextIntent, SPEECH_TO_TEXT_REQUEST_CODE);
        });
    }

    abstract void removeFavorite();

    /**
     * On success, finishWithResult(open) runs. On failure, a network toast appears and
     * hideRequestProgress undoes showRequestProgress.
     */
    protected void subscribeAndFinish(Completable request, boolean open) {
        // The request runs on the io scheduler, and both outcomes are handled on the main thread,
        // where views can be touched.
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() ->
                finishWithResult(open), throwable -> {
                networkFailureToastHandler.call(throwable);
                hideRequestProgress();
            });
    }

    /**
     * Paired with hideRequestProgress, which hides the dialog and makes remove clickable
     * again.
     */
    protected void showRequestProgress() {
        showLoadingDialog();
        removeAddress.setClickable(false);
    }

    protected void hideRequestProgress() {
        dismissLoadingDialog();
        removeAddress.setClickable(true);
    }

    /**
     * Calling super skips this class's onBackPressed override, so close works even while the
     * spinner is showing.
     */
    protected void close() {
        super.onBackPressed();
    }

    abstract void showPoiResults(List<PointOfInterest> data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than OK and CANCELED are ignored for both requests.
        if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case SPEECH_TO_TEXT_REQUEST_CODE:
                // Speech input needs both RESULT_OK and data; a cancelled recognizer changes
                // nothing.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                ArrayList<String> speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResults == null || speechResults.isEmpty()) {
                    return;
                }
                // Only the first recognized phrase is used.
                String finalSpeechResults = speechResults.get(0);
                addressField.setText(finalSpeechResults);
                addressField.refresh();
                // Firing DONE runs submitAddress, so the spoken text is searched straight
                // away.
                addressField.onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case ENABLE_LOCATION_MANUALLY_REQUEST_CODE:
                // Runs for OK and CANCELED alike: the panel is hidden, and the whole permission
                // and services check runs again, showing the panel once more if services are still
                // off.
                currentLocationNotEnabled.setVisibility(View.GONE);
                checkLocationPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the spinner shows, back only hides it and leaves the activity open.
        if (!transparentLoadingSpinner.isShowing()) {
            super.onBackPressed();
        } else {
            transparentLoadingSpinner.hide();
        }
    }

    @Override
    public void onPause() {
        removeSubscription(subscription);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The POI list loads first, then the feature statuses for the selected vehicle.
        // micVisibility is set before showPoiResults so that icon setup sees the flag. A failed
        // POI load finishes this screen and opens the drawer screen.
        subscription = poiRepository.getPointsOfInterest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(data -> addSubscription(gatewayRepository.getFeatureStatuses(appPreferences.getSelectedVehicleId())
                .map(o -> FeatureStatusUtil.getEnablement(o, "VOICE_ADDRESS_SEARCH") == Enablement.ACTIVATED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enabled -> {
                    micVisibility = enabled ? View.VISIBLE : View.GONE;
                    showPoiResults(data);
                })), throwable -> {
            Logger.error(throwable.getMessage(), throwable);
            finish();
            DrawerActivity.start(this, new DrawerViewModel());
        });
        // The outer load is tracked twice: in subscription for onPause, and through
        // addSubscription.
        addSubscription(subscription);
    }

    /**
     * Applies the icons for the current text, then updates them on each change. Emptied text
     * brings back the search prompt hint.
     */
    public void setupAddressIcons() {
        updateIconVisibility(addressField.getText());
        addressField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIconVisibility(s);
                if (s.toString().isEmpty()) {
                    addressField.setHint(AppResources.getString(R.string.Location_SearchPrompt));
                }
            }
        });
        clearIcon.setOnClickListener(v -> {
            addressField.getText().clear();
            addressField.refresh();
            addressField.clearFocus();
            addressField.setSelected(false);
            // Turning focusability off and back on makes the field drop focus while staying
            // focusable for the next tap.
            addressField.setFocusableInTouchMode(false);
            addressField.setFocusable(false);
            addressField.setFocusableInTouchMode(true);
            addressField.setFocusable(true);
            addressField.setHint(AppResources.getString(R.string.Location_SearchPrompt));
        });
    }

    protected void confirm(){
        submitAddress();
    }

    protected void onUseCurrentLocationClicked() {
        checkLocationPermission();
    }

    protected void onEnableLocationServiceClicked() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), ENABLE_LOCATION_MANUALLY_REQUEST_CODE);
    }

    protected void setConfirmEnabled(boolean enabled) {
        // With no bound button, as after unbinding, nothing happens.
        if (confirmButton == null){
            return;
        }

        confirmButton.setEnabled(enabled);
        confirmButton.setClickable(enabled);
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // confirm toggles.
        confirmButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        confirmButton.setImageResource(enabled ? R.drawable.icon_confirm_yellow : R.drawable.icon_confirm_grey);
    }
}
