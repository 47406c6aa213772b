/*
 * Lets the user pick a destination from several sources and route to it: the home and work
 * favorites, up to three custom favorites, a recently sent list, or an address search that can be
 * typed or spoken. onCreate reads the launch extras, binds the views and wires the inputs.
 * onResume subscribes to the point-of-interest repository and onPause unsubscribes. Each load, or
 * the cached fallback when a load fails, goes through applyPoiData, which refills the favorite
 * views and rebinds their listeners. Every chosen destination ends in routeAndSend, which stores
 * the routing request, can record and send it, and finishes with RESULT_OK. The address field
 * switches between a tappable read-only state and an editable state by swapping its key listener
 * and focus flags.
 */
package com.ixtatia.mm.android.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixtatia.mbparkingkit.transactions.ParkingTransactionActivity;
import com.ixtatia.mbrangeassistkit.settings.view.EvRangeAssistRouteSettingsActivity;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.location.util.CustomScrollView;
import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.onboarding.ShareTutorialActivity;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ListHeightExpander;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectAddressActivity extends BaseAuthenticatedActivity {

    /**
     * Intent extra keys. launch writes them, and onCreate, routeAndSend and searchAddress read
     * them back, so each key must match on both sides.
     */
    private static final String AREA_OF_INTEREST_EXTRA = "AREA_OF_INTEREST";
    public static final String CURRENT_LOCATION_EXTRA = "CURRENT_LOCATION";
    public static final String DESTINATION_EXTRA = "DESTINATION";
    private static final String VOICE_ADDRESS_SEARCH = "VOICE_ADDRESS_SEARCH";
    private static final String SHARE_TURORIAL_BUTTON = "SHARE_TURORIAL_BUTTON";
    private static final String CURRENT_STATE_OF_CHARGE = "CURRENT_STATE_OF_CHARGE";
    private static final String EV_RANGE_ASSIST_ENABLED = "EV_RANGE_ASSIST_ENABLED";
    /**
     * Request code given to the speech recognizer; onActivityResult handles a result only when it
     * carries this code.
     */
    private static final int SPEECH_RECOGNITION_REQUEST_CODE = 1337;

    /**
     * The view fields below are assigned by the view binder during ButterKnife.bind in onCreate.
     * They are package-visible so the binder can set them, and they are null before binding.
     */
    TextView titleView;
    ImageView confirmButton;

    CustomScrollView scrollView;
    FavoriteLocationView homeFavoriteView;
    FavoriteLocationView workFavoriteView;
    FavoriteLocationView favorite1View;
    FavoriteLocationView favorite2View;
    FavoriteLocationView favorite3View;
    FavoriteLocationView addFavoriteButton;

    EditText addressField;
    View micIcon;
    View moovelIcon;
    View clearIcon;
    View addressContainer;

    ListView recentlySentList;
    View recentlySentHeader;

    View shareTutorialButton;

    TextView shareButtonText;

    View helpMessage;

    View addressListView;
    View outerLayout;
    RelativeLayout parkingTransactionListLayout;

    RelativeLayout evRangeAssistSettingsLayout;

    @Inject
    ListHeightExpander listHeightExpander;
    @Inject
    PoiRepository poiRepository;
    @Inject
    AppPreferences preferences;
    @Inject
    OscarToast toast;
    @Inject
    AddressSelectionController addressSelectionController;

    @Inject
    CurrentRoutingRequest routingRequest;

    @Inject
    RecentlySentAddresses recentlySentAddresses;

    @Inject
    GeocoderService geocoderService;

    @Inject
    Send2CarRouter send2CarRouter;

    @Inject
    StaleDataMonitor staleDataMonitor;

    @Inject
    LocationService locationService;

    /**
     * Holds the three custom favorite views in display order; applyPoiData fills them by index
     * from recentPois.
     */
    private List<FavoriteLocationView> favoriteViews = new ArrayList<>();
    private PointOfInterest homePoi;
    private PointOfInterest workPoi;

    /**
     * Custom favorite whose edit button was last tapped. If the removal flag is set, applyPoiData
     * drops it from the next update.
     */
    private PointOfInterest editedFavoritePoi;
    /**
     * Custom favorites from the latest load or cached fallback; replaced on every applyPoiData
     * call.
     */
    private List<PointOfInterest> recentPois = new ArrayList<>();
    private Adapter recentlySentAdapter;
    private TextWatcher addressTextWatcher;
    private Subscription poiSubscription;
    /**
     * Set after a failed load, and while set the edit controls and the add-favorite button are
     * disabled. The next successful load clears it.
     */
    private boolean poiLoadFailed = false;
    // When set, the favorite last opened for editing is left out of the next list update.
    private static boolean favoriteRemovalPending;
    private BroadcastReceiver parkingReceiver;
    /**
     * The flag is static, so it persists across instances of this screen and is consumed by
     * whichever instance next applies POI data.
     */
    public static void markFavoriteRemovalPending() {
        favoriteRemovalPending = true;
    }

    /**
     * Returns null for a null POI. routeAndSend relies on this when home or work is unset:
     * comparing the destination against that null then just yields false.
     */
    private SendToCarLocation toSendToCarLocation(PointOfInterest poi) {
        return poi == null ? null :
            new SendToCarLocation(poi.getName(), poi.getLatitude(), poi.getLongitude(), poi.getAddress());
    }

    private boolean hideAddressBar;

    protected InputMethodManager inputMethodManager;
    /**
     * Visibility value the caller passed for the mic icon. It is applied in onCreate and restored
     * whenever the field becomes empty.
     */
    private int voiceSearchVisibility;
    private int shareTutorialVisibility;
    /**
     * Set by clearDestination and reset on the next touch of the field. If the field still has
     * text at that touch, the text is cleared instead of kept.
     */
    private boolean destinationClearPending;

    /**
     * With text, the clear icon replaces the mic. When empty, the mic gets the caller's visibility
     * back. The moovel icon is only toggled for unrestricted users; otherwise this method leaves it
     * alone.
     */
    private void updateTextIcons(Editable s, boolean unrestrictedUser) {
        if (s.length() > 0) {
            micIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
            if (unrestrictedUser) {
                moovelIcon.setVisibility(View.GONE);
            }
        }
        else {
            // voiceSearchVisibility holds the visibility value for the mic icon.
            micIcon.setVisibility(voiceSearchVisibility);
            clearIcon.setVisibility(View.GONE);
            if (unrestrictedUser) {
                moovelIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the field back into a fully focusable, editable input after onAddressListTouch or
     * searchAddress switched focus off. Runs on each click of the field.
     */
    private void enableTextInput(EditText addressField) {
        addressField.setClickable(true);
        addressField.setFocusable(true);
        addressField.setFocusableInTouchMode(true);
        addressField.setEnabled(true);
    }


    /**
     * This watcher is added alongside the one from setupAddressInput. Both run after every text
     * change: this one updates the icons, the other the confirm button.
     */
    private void addTextIconWatcher(EditText addressField, final boolean unrestrictedUser) {
        addressField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTextIcons(s, unrestrictedUser);
            }
        });
    }

    /**
     * Starts this screen from a fragment. The two int visibility arguments are stored as extras
     * and applied to the mic icon and share tutorial button in onCreate. currentSoc is passed on
     * to the range assist settings screen.
     */
    public static void launch(Fragment fragment, LatLngBounds areaOfInterest, LatLng currentLocation, String currentDestination, int voiceAddressSearch, int shareTutorialButton, boolean isEvRangeAssistEnabled, int currentSoc) {
        Intent intent = new Intent(fragment.getActivity(), SelectAddressActivity.class);
        intent.putExtra(AREA_OF_INTEREST_EXTRA, areaOfInterest);
        intent.putExtra(CURRENT_LOCATION_EXTRA, currentLocation);
        intent.putExtra(DESTINATION_EXTRA, currentDestination);
        intent.putExtra(VOICE_ADDRESS_SEARCH, voiceAddressSearch);
        intent.putExtra(SHARE_TURORIAL_BUTTON, shareTutorialButton);
        intent.putExtra(CURRENT_STATE_OF_CHARGE, currentSoc);
        intent.putExtra(EV_RANGE_ASSIST_ENABLED, isEvRangeAssistEnabled);
        fragment.startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        // Fills the @Inject fields from the application component; every use of those services
        // depends on this having run.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void clearRoutingRequest() {
        routingRequest.clear();
    }

    /**
     * The destination extra is overwritten with an empty string rather than removed. As a result,
     * onAddressFieldTouched later restores an empty string instead of the original destination.
     */
    public void clearDestination() {
        destinationClearPending = true;
        getIntent().putExtra(DESTINATION_EXTRA, "");
        addressField.getText().clear();
        // When the field is not focused, the focusable flags are switched off and back on, which
        // leaves it focusable with its selection cleared.
        if (!addressField.hasFocus()) {
            addressField.clearFocus();
            addressField.setSelected(false);
            addressField.setFocusableInTouchMode(false);
            addressField.setFocusable(false);
            addressField.setFocusableInTouchMode(true);
            addressField.setFocusable(true);
        }
        // Clearing the text also drops the stored routing request, so the earlier destination no
        // longer stays selected.
        clearRoutingRequest();
    }

    public void close() {
        inputMethodManager.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        finish();
    }

    public void confirm() {
        searchAddress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful speech result with data is handled. The first entry of EXTRA_RESULTS
        // becomes the address and is searched immediately, as if it had been typed and confirmed.
        if (resultCode == Activity.RESULT_OK && null != data &&
                requestCode == SPEECH_RECOGNITION_REQUEST_CODE) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            addressField.setText(result.get(0));
            searchAddress();
        }
    }

    @Override
    public void onBackPressed() {
        titleView.setText(R.string.DrawerNavigation_Location_Android);
        // Back leaves the screen only while the favorites layout is showing. From the search
        // results it clears the query and returns to the favorites instead. The title is reset in
        // both cases.
        if (outerLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
        else {
            addressField.getText().clear();
            setFavoritesVisible(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 or false. Since 0 equals View.VISIBLE, a caller that passes
        // no visibility values gets both the mic and the share button shown.
        int currentStateOfCharge = getIntent().getIntExtra(CURRENT_STATE_OF_CHARGE, 0);
        boolean isEvRangeAssistEnabled = getIntent().getBooleanExtra(EV_RANGE_ASSIST_ENABLED, false);
        // Read under its own literal key, which launch never writes, so it stays false for screens
        // started through launch.
        hideAddressBar = getIntent().getBooleanExtra("hideAddressBar", false);
        voiceSearchVisibility = getIntent().getIntExtra(VOICE_ADDRESS_SEARCH, 0);
        shareTutorialVisibility = getIntent().getIntExtra(SHARE_TURORIAL_BUTTON, 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.select_address_activity);
        // Binding has to follow setContentView, because the binder finds every view by id in the
        // inflated layout.
        ButterKnife.bind(this);
        titleView.setText(R.string.DrawerNavigation_Location_Android);
        helpMessage.setVisibility(View.GONE);
        micIcon.setVisibility(voiceSearchVisibility);
        // The confirm button starts disabled; the watcher from setupAddressInput enables it once
        // the field has text.
        setConfirmButtonEnabled(false);

        // Initial focus goes to the banner text rather than the address field.
        shareButtonText.requestFocus();

        favoriteViews = new ArrayList<>();
        favoriteViews.add(favorite1View);
        favoriteViews.add(favorite2View);
        favoriteViews.add(favorite3View);

        recentlySentList.setDividerHeight(0);
        // Tapping a recently sent entry routes to it, using the entry's own name as the title.
        recentlySentList.setOnItemClickListener((parent, view, position, id) -> {
            SendToCarLocation location = recentlySentAdapter.getItem(position);
            routeAndSend(location, location.getName());
        });

        shareTutorialButton.setOnClickListener((view) ->
                startActivity(new Intent(SelectAddressActivity.this, ShareTutorialActivity.class))
        );

        shareButtonText.setText((Html.fromHtml(AppResources.getFormattedString(R.string.LocationShortcuts_ShareSheetBannerText_Android,
                AppResources.getString(R.string.LocationFavorites_ShareSheetBannerText1_Android),
                AppResources.getColor(R.color.mainYellow),
                AppResources.getString(R.string.LocationFavorites_ShareSheetBannerLearnMoreText)))));

        final SelectAddressActivity activity = this;
        // Any touch on the scroll view returns the address field to its read-only state.
        // onAddressListTouch returns false, so this handler does not consume the touch.
        scrollView.setOnInterceptTouchEvent((v, m) -> activity.onAddressListTouch(v, m));

        // Home and work start empty until the POI load from onResume fills them.
        homeFavoriteView.setupForHomePoi(null);
        workFavoriteView.setupForWorkPoi(null);

        setupAddressInput();
        // Restricted users get unrestrictedUser false, so the moovel icon is never toggled for them.
        UserState customerType = UserState.valueOf(preferences.getUserState());
        setupAddressIcons(!(FeatureStatusUtil.isRestricted(customerType)));
        // The text is set after both watchers are attached. A non-empty destination therefore
        // enables confirm and swaps the mic for the clear icon at once.
        addressField.setText(getIntent().getStringExtra(DESTINATION_EXTRA));

        // The field's key listener is saved before it is removed below. onAddressFieldTouched puts
        // it back, so the field accepts typing only after a touch.
        KeyListener keyListener = addressField.getKeyListener();
        addressField.setOnClickListener(v -> enableTextInput(addressField));
        addressField.setEnabled(true);
        addressField.setClickable(true);
        addressField.setFocusable(false);
        addressField.setOnTouchListener((v, m) -> onAddressFieldTouched(addressField, keyListener));
        addressField.setKeyListener(null);
        // The parking entry is shown when either parking flag is enabled. Its click listener is
        // attached regardless.
        if(preferences.isParkingEnabled() || preferences.isParkingPaymentEnabled()) {
            parkingTransactionListLayout.setVisibility(View.VISIBLE);
        }
        parkingTransactionListLayout.setOnClickListener(view ->  {
            // The receiver is registered before the parking screen opens, so that screen's resume
            // and pause broadcasts hand stale-data monitoring over to it.
            registerParkingReceiver();
            Intent intent = new Intent(this, ParkingTransactionActivity.class);
            startActivity(intent);
        });
        if(isEvRangeAssistEnabled) {
            evRangeAssistSettingsLayout.setVisibility(View.VISIBLE);
        }
        evRangeAssistSettingsLayout.setOnClickListener(view ->  {
            // The range assist entry registers the same parking receiver before opening its
            // settings screen, passing the state of charge read in onCreate.
            registerParkingReceiver();
            Intent evRangeAssistIntent = new Intent(this, EvRangeAssistRouteSettingsActivity.class);
            evRangeAssistIntent.putExtra("Current Soc", currentStateOfCharge);
            startActivity(evRangeAssistIntent);
        });
        updateShareTutorialButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from the latest registerParkingReceiver call, if one was made.
        if (parkingReceiver != null) {
            unregisterReceiver(parkingReceiver);
        }
    }

    /**
     * Hides the keyboard on every touch. If the field had focus, it goes back to read-only: not
     * focusable and with no key listener until the next touch on the field.
     */
    private boolean onAddressListTouch(View v, MotionEvent motionEvent) {
        inputMethodManager.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        if (addressField.hasFocus()) {
            addressField.setEnabled(true);
            addressField.setClickable(true);
            addressField.setFocusable(false);
            addressField.clearFocus();
            addressField.setKeyListener(null);
            addressField.invalidate();
        }
        return false;
    }

    /**
     * Makes the field editable again by restoring the saved key listener. If a destination extra
     * exists and the field is empty, the extra is restored with the cursor at its end. For
     * example, "Main St 5" puts the selection at 9. Returning false leaves the touch to the
     * EditText's own handling.
     */
    private boolean onAddressFieldTouched(EditText addressField, KeyListener keyListener) {
        addressField.setFocusable(true);
        addressField.setFocusableInTouchMode(true);
        addressField.setClickable(true);
        addressField.requestFocus();
        addressField.setKeyListener(keyListener);
        if (getIntent().getStringExtra(DESTINATION_EXTRA) != null && addressField.getText().toString().isEmpty()) {
            addressField.setText(getIntent().getStringExtra(DESTINATION_EXTRA));
            addressField.setSelection((getIntent().getStringExtra(DESTINATION_EXTRA).length()));
        } else {
            if (destinationClearPending) {
                addressField.getText().clear();
            }
        }
        destinationClearPending = false;
        return false;
    }
    @Override
    public void onPause() {
        // Pairs with onResume: monitoring stops, and the POI subscription created on resume is
        // dropped.
        staleDataMonitor.stopMonitoring();
        poiSubscription.unsubscribe();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final SelectAddressActivity activity = this;
        // Each resume starts a fresh load on the io scheduler and delivers results on the main
        // thread, so the favorites refresh after returning from an editor.
        poiSubscription = poiRepository.getPois().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(pois -> activity.onPoisLoaded(pois), error -> activity.onPoiLoadFailed(error));
        staleDataMonitor.startMonitoring("SelectAddressActivity");
    }

    private void applyPoiData(List<PointOfInterest> pois) {

        // Home and work fall back to their empty setup when the repository finds none in the list.
        homePoi = poiRepository.getHomePoi(pois);
        if (homePoi == null) {
            homeFavoriteView.setupForHomePoi(null);
        } else {
            homeFavoriteView.setLocation(homePoi);
        }

        workPoi = poiRepository.getWorkPoi(pois);
        if (workPoi == null) {
            workFavoriteView.setupForWorkPoi(null);
        } else {
            workFavoriteView.setLocation(workPoi);
        }

        recentPois = poiRepository.getCustomPois(pois);
        // The removal happens for one update only and then the flag is cleared. remove matches
        // editedFavoritePoi using PointOfInterest equality.
        if(favoriteRemovalPending){
            recentPois.remove(editedFavoritePoi);
            favoriteRemovalPending = false;
        }

        // Favorites map to views by index. With two custom POIs, views 0 and 1 show them and view
        // 2 is hidden.
        for (int index = 0; index < favoriteViews.size(); ++index) {
            FavoriteLocationView current = favoriteViews.get(index);
            if (recentPois.size() > index) {
                current.setLocation(recentPois.get(index));
                current.setVisibility(View.VISIBLE);
            } else {
                current.setVisibility(View.GONE);
            }
        }

        addFavoriteButton.showAddFavorite();
        // The add button shows only while a slot is free, and then without its edit control. With
        // all three slots filled it is hidden.
        if (recentPois.size() < favoriteViews.size()) {
            addFavoriteButton.setVisibility(View.VISIBLE);
            addFavoriteButton.setEditVisible(false);
        } else {
            addFavoriteButton.setVisibility(View.GONE);
        }

        // The help message is hidden only when both home and work are set.
        if (workPoi != null && homePoi != null) {
            helpMessage.setVisibility(View.GONE);
        } else {
            helpMessage.setVisibility(View.VISIBLE);
        }
        // Listeners are rebound after the views are filled, because each one captures the current
        // POIs and the poiLoadFailed state.
        setupHomeFavorite();
        setupWorkFavorite();
        setupCustomFavorites();
    }

    private void setupCustomFavorites() {
        for (int index = 0; index < favoriteViews.size(); ++index) {
            FavoriteLocationView current = favoriteViews.get(index);
            // Slots past the end of recentPois get a null POI, and their listeners then do nothing
            // on click.
            PointOfInterest poi = recentPois.size() > index ? recentPois.get(index) : null;
            bindFavorite(current, poi);
        }
        
        // After a failed load the add button is disabled, and no new listener is attached to it.
        if (poiLoadFailed) {
            addFavoriteButton.setElementsEnabled(false);
        } else {
            addFavoriteButton.setAddressClickListener(v -> {
                EditFavoriteActivity.startEditor(SelectAddressActivity.this, EditCustomFavoriteActivity.class, null, AppResources.getString(R.string.LocationFavorites_AddFavoriteAddress), false);
            });
        }
    }

    private void bindFavorite(FavoriteLocationView view, PointOfInterest poi) {
        view.setAddressClickListener(v -> {
            if (null != poi) {
                // Custom favorites route under their alias rather than their name.
                routeAndSend(toSendToCarLocation(poi), poi.getAlias());
            }
        });
        if (poiLoadFailed) {
            view.setEditEnabled(false);
        } else {
            view.setEditClickListener(v -> {
                if (null != poi) {
                    // Remembered so applyPoiData can drop this favorite if
                    // markFavoriteRemovalPending is called before the next load.
                    editedFavoritePoi = poi;
                    EditFavoriteActivity
                            .startEditor(SelectAddressActivity.this, EditCustomFavoriteActivity.class, poi
                                    .getFrontendId(), AppResources.getString(R.string.LocationFavorites_EditFavoriteAddress), true);
                }
            });
        }
    }

    private void setupHomeFavorite() {
        homeFavoriteView.setAddressClickListener(v -> {
            // A home POI without an address counts as unset and opens the add-home editor instead
            // of routing.
            if (homePoi == null || homePoi.getAddress() == null) {
                openHomeEditor(AppResources.getString(R.string.AddAddress_AddHome), false);
            } else {
                routeAndSend(toSendToCarLocation(homePoi), AppResources.getString(R.string.Location_Home));
            }
        });
        if (poiLoadFailed) {
            homeFavoriteView.setEditEnabled(false);
        } else {
            homeFavoriteView.setEditClickListener(v -> {
                // Title and mode follow whether the view already shows a location: edit the
                // existing one, or add a new one.
                openHomeEditor(AppResources.getString(homeFavoriteView.hasLocation() ? R.string.AddAddress_EditHome : R.string.AddAddress_AddHome), homeFavoriteView.hasLocation());
            });
        }
    }

    private void updateShareTutorialButton() {
        // Any visibility value other than GONE, including INVISIBLE, shows the button.
        shareTutorialButton.setVisibility(shareTutorialVisibility == View.GONE ? View.GONE : View.VISIBLE);
    }

    private void setupWorkFavorite() {
        workFavoriteView.setAddressClickListener(v -> {
            // Work is checked only for null; unlike home, a work POI without an address still
            // routes.
            if (workPoi != null) {
                routeAndSend(toSendToCarLocation(workPoi), AppResources.getString(R.string.Location_Work));
            } else {
                openWorkEditor(AppResources.getString(R.string.AddAddress_AddWork), false);
            }
        });
        if (poiLoadFailed) {
            workFavoriteView.setEditEnabled(false);
        } else {
            workFavoriteView.setEditClickListener(v -> {
                openWorkEditor(AppResources.getString(workFavoriteView.hasLocation() ? R.string.AddAddress_EditWork : R.string.AddAddress_AddWork), workFavoriteView.hasLocation());
            });
        }
    }

    private void setupAddressInput() {
        addressField.setOnEditorActionListener((view, i, keyEvent) -> {
            // Only editor action id 6 starts a search. Other actions return false so the default
            // handling continues.
            if (6 == i) {
                searchAddress();
                return true;
            } else {
                return false;
            }
        });

        // Removes the watcher from any earlier call, so repeated setup does not stack
        // confirm-button watchers.
        if (null != addressTextWatcher) {
            addressField.removeTextChangedListener(addressTextWatcher);
        }

        addressTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setConfirmButtonEnabled(s.length() > 0);
            }
        };

        addressField.addTextChangedListener(addressTextWatcher);

        // The mic starts free-form speech recognition; the recognized text comes back through
        // onActivityResult.
        micIcon.setOnClickListener(view -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            startActivityForResult(intent, SPEECH_RECOGNITION_REQUEST_CODE);
        });
    }

    private void routeAndSend(SendToCarLocation destination, String destinationTitleAndroid) {
        // The current location comes from the launch extra and may be null if the caller passed
        // none; it goes into the RoutingRequest unchanged.
        LatLng currentLocation = getIntent().getParcelableExtra(CURRENT_LOCATION_EXTRA);
        routingRequest.setRoutingRequest(new RoutingRequest(currentLocation, destination, destinationTitleAndroid));
        SendToCarLocation home = toSendToCarLocation(homePoi);
        SendToCarLocation work = toSendToCarLocation(workPoi);
        // Home and work are kept out of the recently sent list. Any other destination is added,
        // including one picked from that list.
        if (!destination.equals(home) && !destination.equals(work)) {
            recentlySentAddresses.addRecentLocation(destination);
        }
        // The destination is also sent straight to the selected vehicle only when location sharing
        // is not on, or when no location is available. first() takes one user. The send result is
        // reported by toast, and a failure to get the user is logged.
        if (preferences.getLocationSharingSetting() != AppPreferences.LocationSharingSetting.SHARING_ON || !locationService.isLocationAvailable()) {
            compositeDataStore.getCompositeUser().first().subscribe(user -> {
                    CompositeVehicle selectedVehicle = user.getSelectedVehicle();
                    send2CarRouter.sendToCar(selectedVehicle.getVin(), destination)
                            .subscribe(
                                    vin -> toast.show(AppResources.getString(R.string.SendToCar_Success_Title_Android)),
                                    error -> toast.show(AppResources.getString(R.string.SendToCar_Failure_Title_Android)));
                }, org.pmw.tinylog.Logger::error);

        }
        // The screen finishes with RESULT_OK right away, without waiting for the send to the
        // vehicle to complete.
        setResult(RESULT_OK);
        finish();
    }

    private void openHomeEditor(String action, boolean editMode) {
        EditFavoriteActivity.startEditor(this, EditHomeFavoriteActivity.class, null, action, editMode);
    }

    private void openWorkEditor(String action, boolean editMode) {
        EditFavoriteActivity.startEditor(this, EditWorkFavoriteActivity.class, null, action, editMode);
    }

    private void searchAddress() {
        // An empty query just shows the favorites. A non-empty one switches to the result list and
        // searches within the area of interest from the launch extras.
        LatLngBounds areaOfInterest = getIntent().getParcelableExtra(AREA_OF_INTEREST_EXTRA);
        String query = addressField.getText().toString();
        titleView.setText(R.string.LocationFavorites_Results);
        setFavoritesVisible(query.isEmpty());
        if (!query.isEmpty()) {
            addSubscription(addressSelectionController
                    .searchByText(SelectAddressActivity.this, query, areaOfInterest, addressListView.getId(), clearIcon)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            location -> {
                                routeAndSend(location, location.getName());
                            },
                            error -> {
                                Logger.error("Exception while selecting address", error);
                                // A DialogPausedException is logged but leaves the result list
                                // showing. Any other error switches back to the favorites on the
                                // UI thread.
                                if (error instanceof AddressSelectionController.DialogPausedException) {
                                    return;
                                }
                                runOnUiThread(() -> setFavoritesVisible(true));
                            })
            );
        }
        // Whatever the query, the keyboard is hidden, and a focused field returns to read-only
        // until it is touched again.
        inputMethodManager.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        if (addressField.hasFocus()) {
            addressField.setEnabled(true);
            addressField.setClickable(true);
            addressField.setFocusable(false);
            addressField.clearFocus();
            addressField.setSelected(false);
            addressField.setFocusableInTouchMode(false);
            addressField.setKeyListener(null);
            addressField.refreshDrawableState();
        }
    }

    /**
     * The two layouts always take opposite visibility, so either the favorites or the results
     * show, never both.
     */
    public void setFavoritesVisible(boolean visible) {
        outerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        addressListView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Fallback used when the load fails: cached home, then work, then custom POIs from
     * preferences, skipping an unset home or work. The list is empty when nothing is cached.
     */
    private List<PointOfInterest> collectPois() {
        List<PointOfInterest> result = new ArrayList<>();
        if (null != preferences.getCachedHomePoi()) {
            result.add(preferences.getCachedHomePoi());
        }
        if (null != preferences.getCachedWorkPoi()) {
            result.add(preferences.getCachedWorkPoi());
        }
        if (!preferences.getCachedCustomPois().isEmpty()) {
            result.addAll(preferences.getCachedCustomPois());
        }
        return result;
    }

    private void onPoisLoaded(List<PointOfInterest> pois) {
        poiLoadFailed = false;
        applyPoiData(pois);

        // The recent-list adapter is rebuilt on every successful load. The list's height is then
        // fixed to the value measured by listHeightExpander.
        recentlySentAdapter = new Adapter(recentlySentAddresses.getRecentLocations());
        recentlySentList.setAdapter(recentlySentAdapter);
        recentlySentHeader.setVisibility(recentlySentAddresses.getRecentLocations().isEmpty() ? View.GONE : View.VISIBLE);
        int height = listHeightExpander.measureHeight(recentlySentList);
        ViewGroup.LayoutParams lp = recentlySentList.getLayoutParams();
        lp.height = height;
        recentlySentList.setLayoutParams(lp);
        recentlySentList.requestLayout();
        // The address bar is hidden only after a successful load, never on the failure path.
        if (hideAddressBar) {
            addressContainer.setVisibility(View.GONE);
        }
    }

    private void onPoiLoadFailed(Throwable error) {
        poiLoadFailed = true;
        Logger.warn("Failed to fetch poi service data", error);

        List<PointOfInterest> pois = collectPois();
        // The error toast appears only when cached POIs exist. With nothing cached, the empty
        // favorites show without a message.
        if (!pois.isEmpty()) {
            toast.show(getString(R.string.POI_LoadingError_Message));
        }
        applyPoiData(pois);
    }

    private void setConfirmButtonEnabled(boolean isEnabled) {
        // Returns early while confirmButton is null, as it is before binding and after unbind.
        if (null == confirmButton) {
            return;
        }
        confirmButton.setEnabled(isEnabled);
        confirmButton.setClickable(isEnabled);
        // The button always stays visible; only its enabled state and its yellow or grey icon
        // change.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setImageResource(isEnabled ? R.drawable.icon_confirm_yellow : R.drawable.icon_confirm_grey);
    }

    /**
     * Clicking the clear icon runs clearDestination, which also drops the stored routing request.
     */
    public void setClearIconClickListener(View clearIcon) {
        clearIcon.setOnClickListener(view -> {
            clearDestination();
        });
    }
    /**
     * The icons are set once from the current text, and the watcher then keeps them in step with
     * later changes.
     */
    private void setupAddressIcons(boolean unrestrictedUser) {
        updateTextIcons(addressField.getText(), unrestrictedUser);
        addTextIconWatcher(addressField, unrestrictedUser);
        setClearIconClickListener(clearIcon);
    }

    /**
     * Lists recently sent locations by name, one recent_sent_address row each, reusing convertView
     * when one is passed in. getItem returns the location that the item click hands to
     * routeAndSend.
     */
    private class Adapter extends BaseAdapter {

        private List<SendToCarLocation> locations;

        private Adapter(List<SendToCarLocation> locations) {
            this.locations = locations;
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public SendToCarLocation getItem(int position) {
            return locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.recent_sent_address, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.location)).setText(getItem(position).getName());
            return convertView;
        }
    }

    /**
     * Replaces any earlier receiver, so at most one is registered by this screen. It starts
     * stale-data monitoring when the parking screen reports resume and stops it on pause.
     */
    private void registerParkingReceiver() {
        if (parkingReceiver != null) {
            unregisterReceiver(parkingReceiver);
        }
        parkingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("parking_transaction_activity_onResume".equalsIgnoreCase(action)) {
                    staleDataMonitor.startMonitoring("ParkingTransactionActivity");
                }
                if ("parking_transaction_activity_onPause".equalsIgnoreCase(action)) {
                    staleDataMonitor.stopMonitoring();
                }
            }
        };
        // The same receiver is registered once for each action string, and a single
        // unregisterReceiver call removes both registrations.
        registerReceiver(parkingReceiver, new IntentFilter("parking_transaction_activity_onResume"));
        registerReceiver(parkingReceiver, new IntentFilter("parking_transaction_activity_onPause"));
    }
}
