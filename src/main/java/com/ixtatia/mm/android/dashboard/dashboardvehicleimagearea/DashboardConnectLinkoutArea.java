/*
 * Shows a column of linkout rows on the dashboard and sets, for each row, its visibility, its
 * style and what a tap does, based on the current user's feature flags. Every constructor inflates
 * the layout, binds the rows and receives the injected helpers. The owner then calls
 * sethasVehicleLastTrip and setUrls, and passes a UserFeatureViewModel to updateWithFeatures,
 * which hands each flag to one update method per row. For most Enablement-driven rows, null or
 * INVISIBLE hides the row, ACTIVATED enables it with a real action, and any other value keeps it
 * visible but styled as disabled with a not-enabled notice on tap. Taps open a web view, a URL or
 * an external app, run a dial action, or switch the activity's hero page.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.PhoneNumbers;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.dashboard.model.UserFeatureViewModel;
import com.ixtatia.mm.android.dashboard.util.DialAction;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.location.fragment.IDrawerFragmentSwitchingCallback;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.status.LastTripActivity;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.dialog.CarSharingDialog;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import static com.ixtatia.mm.android.repositories.bff.model.Enablement.ACTIVATED;
import static com.ixtatia.mm.android.repositories.bff.model.Enablement.INVISIBLE;

public class DashboardConnectLinkoutArea extends LinearLayout {

    /**
     * Shows the not-enabled dialog for the in-car delivery and pay-how-you-drive rows. Like the
     * other injected helpers, it stays null until initView has run the injection.
     */
    @Inject
    ServiceDialogFactory serviceDialogFactory;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    /**
     * Supplies the stored user state and linkout URLs. The charging station row also writes its
     * map layer selection flags here before switching pages.
     */
    @Inject
    AppPreferences appPreferences;

    @Inject
    OscarToast oscarToast;

    @Inject
    DeviceHelper deviceHelper;

    /**
     * The row fields below are filled by the view binder in initView; they are null before that
     * and after unbinding.
     */
    OscarTouchListItem cacConciergeContainer;

    OscarTouchListItem serviceDashboardContainer;

    OscarTouchListItem payHowYouDriveContainer;

    OscarTouchListItem inCarDeliveryContainer;

    OscarTouchListItem lastTripContainer;

    OscarTouchListItem connectedServicesContainer;

    OscarTouchListItem designatedDriverContainer;

    OscarTouchListItem trafficViolationContainer;

    OscarTouchListItem trafficRestrictionContainer;

    OscarTouchListItem meClubContainer;

    OscarTouchListItem carsharingMasterContainer;

    OscarTouchListItem carsharingSubuserContainer;

    OscarTouchListItem chargingStationContainer;

    OscarTouchListItem meConnectStoreContainer;

    OscarTouchListItem myCarAppLinkoutContainer;

    /**
     * Set only through setUrls and read when the row is tapped, not when the row is updated. So
     * setUrls can come before or after updateWithFeatures, as long as it comes before the tap.
     */
    private String inCarDeliveryUrl;
    private String payHowYouDriveUrl;

    /**
     * Gate for the last-trip row: while it is false, updateLastTrip hides the row whatever the
     * enablement says. So sethasVehicleLastTrip must be called before updateWithFeatures to take
     * effect.
     */
    private boolean hasVehicleLastTrip = false;

    /**
     * The constructing context, cast to Activity; used to start activities, show dialogs and reach
     * the page-switching callback.
     */
    protected Activity activity;

    public DashboardConnectLinkoutArea(Context context) {
        super(context);
        // Precondition: the context must itself be an Activity. A wrapper or an application
        // context throws ClassCastException here.
        this.activity = (Activity) context;
        initView();
    }

    public DashboardConnectLinkoutArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initView();
    }

    public DashboardConnectLinkoutArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        // The order matters. The layout must be inflated into this view before binding, because
        // binding looks up the row views by id inside it. Injection then sets the helpers that the
        // click handlers use.
        inflate(getContext(), R.layout.dashboard_connect_linkout_area, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Neither branch changes visibility. ACTIVATED switches the row to the concierge texts and
     * number; any other value, including null, takes the customer service branch.
     */
    private void updateConciergeArea(Enablement cacConciergeEnablement, PhoneNumbers phoneNumbers) {
        if (cacConciergeEnablement == ACTIVATED) {
            cacConciergeContainer.setTitle(AppResources.getString(R.string.Dashboard_Concierge));
            cacConciergeContainer.setSubtitle(AppResources.getString(R.string.Dashboard_Concierge_PopUp_Title));

            // The number is taken from phoneNumbers when the row is tapped, not now.
            cacConciergeContainer.setOnClickListener(view -> dialNumber(phoneNumbers.getConciergeNumber()));
        } else {
            cacConciergeContainer.setTitle(AppResources.getString(R.string.Dashboard_CustomerService));
            cacConciergeContainer.setSubtitle(AppResources.getString(R.string.Dashboard_CustomerService_PopUp_Title));

            cacConciergeContainer.setOnClickListener(view -> dialNumber(phoneNumbers.getCacNumber()));
        }

    }

    private void updateServiceDashboard(Enablement enablemen, NextServiceStatus status) {
        // Visibility follows the enablement on every call. Text, status and listener change only
        // when a status is given; with a null status, the row keeps whatever listener it had
        // before.
        serviceDashboardContainer.setVisibility(enablemen == ACTIVATED ? VISIBLE : GONE);
        if (status != null) {

            serviceDashboardContainer.setSubtitle(AppResources.getString(R.string.Dashboard_Vehicle_Service_Dashboard_Subtitle));
            serviceDashboardContainer.setStatus(StatusItem.Status.NORMAL);
            serviceDashboardContainer.setOnClickListener(status.getClickListener(activity));
        }
    }

    private void dialNumber(String cac) {
        DialAction.dial(getContext(), cac, oscarToast);
    }

    private void openWebView(String url, int title) {
        // The title is passed as a string resource id, as in R.string.In_car_delivery_Title.
        SSOWebViewActivity.launch(getContext(), new SSOWebViewConfiguration(url, title, 1));
    }

    private void updateConnectedServices(boolean connectedServices) {
        if (connectedServices) {
            connectedServicesContainer.setVisibility(VISIBLE);
            connectedServicesContainer.setStyleEnabled(true);
            // The dialog only shows information; it does not navigate anywhere.
            connectedServicesContainer.setOnClickListener((view) -> new ServiceDialogFactory().showInfoDialog(activity, AppResources.getString(R.string.Settings_ServiceStatusNotification_Title), AppResources.getString(R.string.Manage_Account_Message)));
        } else {
            connectedServicesContainer.setVisibility(GONE);
        }
    }

    private void openCarSharingApp(String uri) {
        // If the package named here is installed, the URI is passed to the system as a view
        // intent; otherwise a dialog is shown instead.
        if (deviceHelper.isAppInstalled("com.ixtatia.cs.android", getContext())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri).buildUpon().build());
                getContext().startActivity(intent);
            } catch (Exception e) {
                // A failure to resolve or start the intent is logged and swallowed, so the tap
                // then has no visible effect.
                Logger.error("DashboardConnectedLinks: ", "Couldn't open Car sharing app via Intent", e);
            }

        } else {
            new CarSharingDialog(getContext()).show();
        }
    }

    private void updateMeClub(boolean meClub) {
        if (meClub) {
            meClubContainer.setVisibility(VISIBLE);
            meClubContainer.setStyleEnabled(true);
            meClubContainer.setSubTitleVisibility(GONE);
            // The URL is read from preferences on each tap, so a newly stored URL applies without
            // another update call.
            meClubContainer.setOnClickListener((view) -> this.openUrl(appPreferences.getMeClubUrl()));
        } else {
            meClubContainer.setVisibility(GONE);
        }
    }

    /**
     * Any failure, such as no app able to handle the URL or a null or malformed value, is logged
     * and ignored.
     */
    private void openUrl(String url) {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(myIntent);

        } catch (Exception e) {
            Logger.error(" app could not be started via url {}", url);
        }
    }

    private void updateMeConnectStore(boolean meConnectStore) {
        if (meConnectStore) {
            meConnectStoreContainer.setVisibility(VISIBLE);
            meConnectStoreContainer.setStyleEnabled(true);
            meConnectStoreContainer.setSubTitleVisibility(GONE);
            meConnectStoreContainer.setOnClickListener((view) -> this.openUrl(appPreferences.getMeConnectStoreUrl()));
        } else {
            meConnectStoreContainer.setVisibility(GONE);
        }
    }


    private void updateMyCarAppLinkout(boolean myCarAppLinkout) {
        if (myCarAppLinkout) {
            myCarAppLinkoutContainer.setVisibility(VISIBLE);
            myCarAppLinkoutContainer.setStyleEnabled(true);
            myCarAppLinkoutContainer.setSubTitleVisibility(VISIBLE);
            myCarAppLinkoutContainer.setOnClickListener((view) -> this.openUrl(appPreferences.getMyCarAppLinkoutUrl()));
        } else {
            myCarAppLinkoutContainer.setVisibility(GONE);
        }
    }

    /**
     * Null and INVISIBLE both count as disabled; every other value, ACTIVATED included, does not.
     */
    private boolean isDisabled(Enablement enablement) {
        return (enablement == null || enablement == Enablement.INVISIBLE);
    }

    /**
     * Returns without touching anything unless a user state is stored and the feature is
     * ACTIVATED; in that case both carsharing rows keep their previous state. Otherwise the stored
     * state picks the master or the subuser row and hides the other one. A state that matches
     * neither leaves both rows unchanged.
     */
    private void updateCarSharing(Enablement carsharing) {
        if (Strings.isNullOrEmpty(appPreferences.getUserState()) ||
                (carsharing == null || carsharing != ACTIVATED)) {
            return;
        }
        // The stored state is compared with the enum's string form, so both must use the same
        // spelling.
        if (appPreferences.getUserState().equals(UserState.MAIN_USER.toString())) {
            carsharingMasterContainer.setVisibility(VISIBLE);
            carsharingSubuserContainer.setVisibility(GONE);

            carsharingMasterContainer.setOnClickListener((view) -> this.openCarSharingApp(appPreferences.getCarSharingMasterUrl()));

        }
        if (appPreferences.getUserState().equals(UserState.SUB_USER.toString())) {
            carsharingSubuserContainer.setVisibility(VISIBLE);
            carsharingMasterContainer.setVisibility(GONE);

            carsharingSubuserContainer.setOnClickListener((view) -> this.openCarSharingApp(appPreferences.getCarSharingSubuserUrl()));
        }

    }

    /**
     * Example: with hasVehicleLastTrip false, the row is hidden even for ACTIVATED. With it true,
     * INVISIBLE hides the row, ACTIVATED opens the last trip screen, and any other value shows the
     * not-signed subtitle with a banner on tap.
     */
    private void updateLastTrip(Enablement lastTool) {
        if (!hasVehicleLastTrip) {
            lastTripContainer.setVisibility(GONE);
            return;
        }
        if (isDisabled(lastTool)) {
            lastTripContainer.setVisibility(GONE);
            return;
        }
        lastTripContainer.setVisibility(VISIBLE);
        if (lastTool == ACTIVATED) {
            lastTripContainer.setSubtitle(AppResources.getString(R.string.Journey_Item_Subtitle));
            lastTripContainer.setStyleEnabled(true);
            lastTripContainer.setOnClickListener((view) -> LastTripActivity.start(activity));
        } else {
            lastTripContainer.setSubtitle(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned));
            lastTripContainer.setStyleEnabled(false);
            lastTripContainer.setOnClickListener((view) -> new FeatureNotEnabledBanner(activity, appPreferences.getFeatureNotEnabledInfo(), null).show());
        }
    }

    /**
     * userFeatures must not be null. Each of the fifteen rows is updated here, and no update reads
     * state that another one writes, so the call order does not change the result.
     */
    public void updateWithFeatures(UserFeatureViewModel userFeatures) {
        updateServiceDashboard(userFeatures.getServiceDashboardEnablement(), userFeatures.getNextServiceStatus());
        updateConciergeArea(userFeatures.getConciergeEnablement(), userFeatures.getPhoneNumbers());
        updateLastTrip(userFeatures.getLastTripEnablement());
        updateMeClub(userFeatures.isMeClubEnabled());
        updateMeConnectStore(userFeatures.isMeConnectStoreEnabled());
        updateConnectedServices(userFeatures.isConnectedServicesEnabled());
        updateTrafficViolation(userFeatures.getTrafficViolationEnablement());
        updateMyCarAppLinkout(userFeatures.isMyCarAppLinkoutEnabled());
        updateInCarDelivery(userFeatures.getInCarDeliveryEnablement());
        updateCarSharing(userFeatures.getCarSharingEnablement());
        updateChargingStation(userFeatures.getChargingStationEnablement(), userFeatures.getAlternativeChargingStationEnablement(), userFeatures.getCarStatusEnablement());
        updatePayHowYouDrive(userFeatures.getPayHowYouDriveEnablement());
        updateDesignatedDriver(userFeatures.getDesignatedDriverEnablement());
        updateTrafficRestriction(userFeatures.getTrafficRestrictionEnablement());
    }

    public void updateDesignatedDriver(Enablement designatedDriver) {
        if(isDisabled(designatedDriver)){
            designatedDriverContainer.setVisibility(GONE);
            return;
        }

        designatedDriverContainer.setVisibility(VISIBLE);
        if (designatedDriver == ACTIVATED) {
            designatedDriverContainer.setSubtitle(AppResources.getString(R.string.Order_Your_Designated_Driver));
            designatedDriverContainer.setStyleEnabled(true);
            designatedDriverContainer.setOnClickListener((view) -> {
                openWebView(linkoutUrlProvider.buildVinUrl(appPreferences.getDesignatedDriverUrl()), R.string.Designated_Driver_Service);
            });
        } else {
            designatedDriverContainer.setSubtitle(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned));
            designatedDriverContainer.setStyleEnabled(false);
            designatedDriverContainer.setOnClickListener((view) -> new FeatureNotEnabledBanner(activity, appPreferences.getFeatureNotEnabledInfo(), null).show());
        }
    }

    public void updateChargingStation(Enablement chargingStation, Enablement chargingStationInvisible, Enablement carStatus) {
        // Example: chargingStation INVISIBLE, the alternative ACTIVATED and car status ACTIVATED
        // give a visible, enabled row that selects the alternative layer. A car status other than
        // ACTIVATED hides the row, and so do both flags being null or INVISIBLE.
        if (((isDisabled(chargingStation) && isDisabled(chargingStationInvisible))) || carStatus != ACTIVATED) {
            chargingStationContainer.setVisibility(GONE);
            return;
        }

        chargingStationContainer.setVisibility(VISIBLE);
        // With chargingStation null and the alternative ACTIVATED, the row passes the check above
        // but fails this one, so it shows as not signed.
        if (chargingStation == ACTIVATED || (chargingStation == Enablement.INVISIBLE && chargingStationInvisible == ACTIVATED)) {
            chargingStationContainer.setSubtitle(AppResources.getString(R.string.Find_Charging_Stations_Subtitle));
            chargingStationContainer.setStyleEnabled(true);
            // chargingStation is captured from this call, so the layer chosen on tap reflects the
            // flags at update time. The activity must implement IDrawerFragmentSwitchingCallback,
            // or the tap throws ClassCastException when switching pages.
            chargingStationContainer.setOnClickListener((view) -> {
                // Select the matching charging station layer and clear the others before opening the mobility page
                if (chargingStation == ACTIVATED) {
                    appPreferences.setChargingStationSelected(true);
                    appPreferences.setAlternativeChargingStationSelected(false);
                } else {
                    appPreferences.setAlternativeChargingStationSelected(true);
                    appPreferences.setChargingStationSelected(false);
                }
                appPreferences.setParkingSelected(false);
                appPreferences.setFuelStationSelected(false);
                appPreferences.setDealerSelected(false);
                ((IDrawerFragmentSwitchingCallback) activity).onHeroPageSelected(HeroPageType.MOBILITY);
            });
        } else {
            chargingStationContainer.setSubtitle(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned));
            chargingStationContainer.setStyleEnabled(false);
            chargingStationContainer.setOnClickListener((view) -> new FeatureNotEnabledBanner(activity, appPreferences.getFeatureNotEnabledInfo(), null).show());
        }
    }

    /**
     * Only stores the URLs and updates no row. The new values apply on the next tap of the in-car
     * delivery or pay-how-you-drive row.
     */
    public void setUrls(String inCarDeliveryUrl, String payHowYouDrive) {
        this.inCarDeliveryUrl = inCarDeliveryUrl;
        this.payHowYouDriveUrl = payHowYouDrive;
    }

    public void updateInCarDelivery(Enablement inCarDelivery) {
        if(isDisabled(inCarDelivery)){
            inCarDeliveryContainer.setVisibility(GONE);
            return;
        }

        inCarDeliveryContainer.setVisibility(VISIBLE);
        // The subtitle is left as it is here; only the style and the listener depend on ACTIVATED.
        inCarDeliveryContainer.setStyleEnabled(inCarDelivery == ACTIVATED);
        if (inCarDelivery == ACTIVATED) {
            inCarDeliveryContainer.setOnClickListener((view) -> this.openWebView(inCarDeliveryUrl, R.string.In_car_delivery_Title));
        } else {
            // The dialog receives the exact non-activated state of the feature.
            inCarDeliveryContainer.setOnClickListener((view) -> serviceDialogFactory.showNotEnabledDialog(inCarDelivery, activity, false));
        }
    }

    public void updatePayHowYouDrive(Enablement payHowYouDrive) {
        if (isDisabled(payHowYouDrive)) {
            payHowYouDriveContainer.setVisibility(GONE);
            return;
        }

        payHowYouDriveContainer.setVisibility(VISIBLE);
        payHowYouDriveContainer.setStyleEnabled(payHowYouDrive == ACTIVATED);
        if(payHowYouDrive == ACTIVATED){
            payHowYouDriveContainer.setOnClickListener((view) -> this.openWebView(payHowYouDriveUrl, R.string.Pay_how_you_drive_Item_Title));
        } else {
            payHowYouDriveContainer.setOnClickListener((view) -> serviceDialogFactory.showNotEnabledDialog(payHowYouDrive, activity, false));
        }
    }

    public void updateTrafficRestriction(Enablement trafficRestriction) {
        if (isDisabled(trafficRestriction)) {
            trafficRestrictionContainer.setVisibility(GONE);
            return;
        }

        trafficRestrictionContainer.setVisibility(VISIBLE);
        if (trafficRestriction == ACTIVATED) {
            trafficRestrictionContainer.setSubtitle(AppResources.getString(R.string.Check_traffic_restriction_on_vehicle));
            trafficRestrictionContainer.setStyleEnabled(true);
            // The stored URL goes through buildVinUrl before it is opened, whereas the in-car
            // delivery and pay-how-you-drive URLs are opened exactly as set.
            trafficRestrictionContainer.setOnClickListener((view) -> openWebView(linkoutUrlProvider.buildVinUrl(appPreferences.getTrafficRestrictionUrl()), R.string.Local_Plate_Restriction_Service));
        } else {
            trafficRestrictionContainer.setSubtitle(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned));
            trafficRestrictionContainer.setStyleEnabled(false);
            trafficRestrictionContainer.setOnClickListener((view) -> new FeatureNotEnabledBanner(activity, appPreferences.getFeatureNotEnabledInfo(), null).show());
        }
    }

    public void updateTrafficViolation(Enablement trafficViolation) {
        if (isDisabled(trafficViolation)) {
            trafficViolationContainer.setVisibility(GONE);
            return;
        }

        trafficViolationContainer.setVisibility(VISIBLE);
        if (trafficViolation == ACTIVATED) {
            trafficViolationContainer.setSubtitle(AppResources.getString(R.string.Check_current_traffic_violation_record));
            trafficViolationContainer.setStyleEnabled(true);
            trafficViolationContainer.setOnClickListener((view) -> openWebView(linkoutUrlProvider.buildVinUrl(appPreferences.getTrafficViolationUrl()), R.string.Traffic_Violation_Service));
        } else {
            trafficViolationContainer.setSubtitle(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned));
            trafficViolationContainer.setStyleEnabled(false);
            trafficViolationContainer.setOnClickListener((view) -> new FeatureNotEnabledBanner(activity, appPreferences.getFeatureNotEnabledInfo(), null).show());
        }
    }

    /**
     * Only stores the flag; the last-trip row changes on the next updateWithFeatures call.
     */
    public void sethasVehicleLastTrip(boolean hasVehicleLastTrip) {
        this.hasVehicleLastTrip = hasVehicleLastTrip;
    }

}
