/*
 * A LinearLayout that inflates the charging-station details layout and switches between two
 * panels: a multi-station list (poiStationListLayout) and a single-station detail panel
 * (detailMainLayout). After bindPresenter stores an EvCoreChargingDetailPresenter, onDataUpdated
 * reads it to fill the address, opening hours, connectors, photos, rating, prognosis, surroundings
 * and the start/stop button. The four tariff callbacks each rebuild one price section through the
 * shared pricingDisplays list and the has*Price flags. The restriction helpers (time, duration,
 * power, kWh) end their text with a "price_value_placeholder" marker that the callers replace with
 * the formatted price. bindPresenter must run before any callback that reads
 * chargingDetailPresenter, such as setLoading, setButtonText or updateRealTimeMonitoring.
 */
package com.ixtatia.mbevcorekit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.adapter.EvCoreChargingConnectorPagerAdapter;
import com.ixtatia.mbevcorekit.availableprognosis.model.AvailablePrognosisDetails;
import com.ixtatia.mbevcorekit.availableprognosis.presenter.EvCoreAvailablePrognosisPresenter;
import com.ixtatia.mbevcorekit.availableprognosis.util.DaysOfWeek;
import com.ixtatia.mbevcorekit.availableprognosis.view.EvCoreAvailablePrognosisView;
import com.ixtatia.mbevcorekit.controller.EvCoreChargingDetailPresenter;
import com.ixtatia.mbevcorekit.controller.EvCoreChargingStationListPresenter;
import com.ixtatia.mbevcorekit.controller.IEvCoreChargingDetailsListener;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.ChargingCostDatum;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.ChargingCostDetail;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.ComponentRestrictions;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffData;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.TariffData;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.TariffDetail;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.TariffDetailDatum;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.display.PricingDisplay;
import com.ixtatia.mbevcorekit.emsp.presenter.EvCoreChargingListItemPresenter;
import com.ixtatia.mbevcorekit.emsp.view.EvCoreChargingListItemView;
import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.estimatedcost.EstimatedCostPresenter;
import com.ixtatia.mbevcorekit.estimatedcost.EstimatedCostView;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.lastupdatetime.LastUpdateTimePresenter;
import com.ixtatia.mbevcorekit.lastupdatetime.LastUpdatedTimeView;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.ConnectorDetail;
import com.ixtatia.mbevcorekit.model.Contact;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.model.EmspConnectorDetail;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.openinghours.exceptional.ExceptionalHoursPresenter;
import com.ixtatia.mbevcorekit.openinghours.exceptional.ExceptionalHoursView;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalClosing;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalOpening;
import com.ixtatia.mbevcorekit.openinghours.model.RegularOpening;
import com.ixtatia.mbevcorekit.openinghours.regular.RegularOpeningHoursPresenter;
import com.ixtatia.mbevcorekit.openinghours.regular.RegularRegularOpeningHoursView;
import com.ixtatia.mbevcorekit.providerdetails.ProviderInfoPresenter;
import com.ixtatia.mbevcorekit.providerdetails.ProviderInfoView;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.EvRealTimeStartStopNotifier;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.IEvRealTimeMonitoringListener;
import com.ixtatia.mbevcorekit.realtimemonitoring.presenter.EvRealTimeMonitoringPresenter;
import com.ixtatia.mbevcorekit.realtimemonitoring.view.EvRealTimeMonitoringView;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeData;
import com.ixtatia.mbevcorekit.residualvolume.presenter.ResidualVolumePresenter;
import com.ixtatia.mbevcorekit.residualvolume.view.ResidualVolumePricingView;
import com.ixtatia.mbevcorekit.spa.presenter.EvCoreWebViewPresenter;
import com.ixtatia.mbevcorekit.spa.util.SpaRequestTypes;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.stationphotos.presenter.EvChargeStationPhotoPresenter;
import com.ixtatia.mbevcorekit.stationphotos.view.EvChargeStationPhotoView;
import com.ixtatia.mbevcorekit.surroundinginfo.presenter.EvSurroundingInfoPresenter;
import com.ixtatia.mbevcorekit.surroundinginfo.view.EvSurroundingInfoView;
import com.ixtatia.mbevcorekit.userrating.presenter.EvCoreUserRatingPresenter;
import com.ixtatia.mbevcorekit.userrating.view.EvCoreUserRatingView;
import com.ixtatia.mbevcorekit.util.BuildUtils;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.ProviderUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * This class is Used to display the detail view
 * of the charging station
 *
 */
public class EvCoreChargingStationDetailsView extends LinearLayout
        implements View.OnClickListener, IEvCoreChargingDetailsListener, IEVCoreStationListDetailListener,
        IEvCoreStationListItemClickListener, EvRealTimeStartStopNotifier {

    private RelativeLayout providedByLayout;

    private LinearLayout detailMainLayout;
    private LinearLayout poiStationListLayout;

    private OscarTextView providedByText;
    private OscarTextView detailsAddressText;
    private OscarTextView timeTypeText;
    private OscarTextView timeText;
    private OscarTextView distanceText;
    private OscarTextView timeDurationText;

    private LinearLayout timeDistanceLayout;
    private LinearLayout chargingTimingsLayout;
    private LinearLayout backToPoiMenuLayout;

    private OscarTextView distanceDivider;

    private OscarButton startStopButton;
    private OscarButton sendToCarButton;

    private View cdpViewDivider;

    private EvCoreChargingStationListPresenter stationListPresenter;
    private OscarTextView unlockTitleText;
    private View unlockDivider;

    private EvCoreUserRatingPresenter userRatingPresenter;
    private EvChargeStationPhotoPresenter stationPhotoPresenter;

    private OscarTextView unlockMessageText;

    private ProviderInfoView providerInfoView;

    private View backToPoiMenuDivider;

    private EvCoreChargingDetailPresenter chargingDetailPresenter;

    private LinearLayout servicePriceLayout;
    private LinearLayout energyPriceLayout;
    private LinearLayout generalPriceLayout;
    private LinearLayout parkingPriceLayout;

    private View priceDetailsDivider;

    private LinearLayout poiTimingsLayout;

    private OscarTextView servicePriceTitle;
    private View servicePriceDivider;
    private OscarTextView poiTotalAvailableText;
    private OscarTextView poiAddressText;
    private OscarTextView poiTimingText;
    private OscarTextView poiTimingsDivider;
    private OscarTextView poiDistanceText;

    /**
     * When true, the ScrollView's touch listener consumes every touch, so the detail panel cannot
     * be scrolled by the user; set through setIsBlockedScrollView.
     */
    private boolean isScrollBlocked;

    private OscarTextView energyDuringChargingPrice;
    private OscarTextView energyPriceTitle;
    private OscarTextView parkingPriceTitle;
    private OscarTextView generalPriceTitle;

    private View parkingPriceDivider;
    private View energyPriceDivider;
    private View generalPriceDivider;

    private OscarTextView stationNameText;
    private OscarTextView restrictedAccessText;
    private EvCoreUserRatingView userRatingView;
    private EvCoreViewPagerIndicator connectorTabDots;

    private ViewPager connectorViewPager;
    private OscarTextView providerNameText;

    private EstimatedCostView estimatedCostView;
    /**
     * Connector list built by the presenter in onDataUpdated; it feeds the connector pager and
     * every hasStaticConnector check that decides whether the start/stop button is shown or styled
     * as enabled.
     */
    private List<ConnectorDetail> connectorDetails;
    ResidualVolumePricingView residualVolumePricingView;

    private EvCoreChargingListItemView chargingDescriptionView;
    private EvCoreChargingListItemPresenter chargingDescriptionPresenter;
    private OscarTextView descriptionTitleText;
    private OscarTextView descriptionText;
    private View descriptionDivider;

    private EvCoreAvailablePrognosisView availablePrognosisView;
    private View availablePrognosisDivider;
    private EvCoreAvailablePrognosisPresenter availablePrognosisPresenter;

    private EvSurroundingInfoView surroundingInfoView;

    private EvSurroundingInfoPresenter surroundingInfoPresenter;

    private View surroundingInfoDivider;
    /**
     * Child fragment manager of the fragment passed to bindPresenter; while it is null the
     * connector pager stays hidden.
     */
    private FragmentManager fragmentManager;

    private View acDcPrice;
    private LastUpdatedTimeView lastUpdatedTimeView;
    private RecyclerView stationListRecyclerView;
    private ScrollView detailsScroller;
    /**
     * Emits each station picked from the multi-station list, after onStationSelected has already
     * refreshed the detail panel for it.
     */
    private PublishSubject<StationsItem> stationClickSubject = PublishSubject.create();

    private EvChargeStationPhotoView stationPhotoView;
    private ExceptionalHoursView exceptionalHoursView;
    private RegularRegularOpeningHoursView regularOpeningHoursView;

    private EvRealTimeMonitoringView realTimeMonitoringView;
    private EvRealTimeMonitoringPresenter realTimeMonitoringPresenter;
    /**
     * Listener handed to the real-time monitoring presenter only at the moment monitoring starts,
     * so setting it later takes effect at the next start.
     */
    private IEvRealTimeMonitoringListener realTimeMonitoringListener;

    /**
     * Flags set while tariff entries are added and read once a callback finishes, to decide
     * whether the matching section is shown; each hide*Price method resets its own flag.
     */
    private boolean hasEnergyPrice;
    private boolean hasGeneralPrice;
    private boolean hasParkingPrice;
    private boolean hasServicePrice;
    private boolean hasEstimatedCost;
    /**
     * Starts true and becomes false as soon as any entry has a price above zero; onDataUpdated
     * resets it to true for each station, and the estimated-cost logic hides the cost view while
     * it stays true.
     */
    private boolean isFreeOfCharge = true;

    /**
     * Scratch list shared by all tariff callbacks; entries are collected for one tariff, merged
     * into a single text by getFlatPricingDisplayData, then cleared, so only one callback may use
     * it at a time.
     */
    private List<PricingDisplay> pricingDisplays = new ArrayList<>();

    /**
     * Every constructor inflates the layout and wires the sub-views straight away, so the fields
     * are ready before bindPresenter is called.
     */
    public EvCoreChargingStationDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public EvCoreChargingStationDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvCoreChargingStationDetailsView(Context context) {
        super(context);
        initViews();
    }

    /**
     * hides the Station Parkins price section of the screen
     */
    private void hideParkingPrice() {
        // Clearing the flag and the child views lets a later parking callback start from an empty
        // section instead of appending to the previous station's text.
        hasParkingPrice = false;
        parkingPriceLayout.removeAllViews();
        parkingPriceLayout.setVisibility(GONE);
        parkingPriceTitle.setVisibility(GONE);
        parkingPriceDivider.setVisibility(GONE);
    }

    /**
     * hides the servicePriceLayout section of the screen
     */
    private void hideServicePrice() {
        // Resets the service section the same way, removing the previously added title and price
        // text views.
        hasServicePrice = false;
        servicePriceLayout.removeAllViews();
        servicePriceTitle.setVisibility(GONE);
        servicePriceLayout.setVisibility(GONE);
        servicePriceDivider.setVisibility(GONE);
    }

    /**
     * Looks up every child view, creates the sub-presenters and sets the default hidden states;
     * bindPresenter calls it again, replacing all view references with freshly inflated ones.
     */
    private void initViews() {

        // getRootView returns at least this view, so the removal runs on every call; without it a
        // second call would stack a second copy of the layout inside this one.
        if (getRootView() != null) {
            removeAllViewsInLayout();
        }

        // Passing this as the root attaches the layout's children to this LinearLayout and returns
        // this view, so the later lookups through view and through findViewById search the same
        // tree.
        View view = inflate(getContext(),
                R.layout.ev_charging_station_details_layout, this);

        cdpViewDivider = view.findViewById(R.id.cdp_view_divider);

        startStopButton = (OscarButton) view.findViewById(R.id.btn_start_stop);
        startStopButton.setOnClickListener(this);

        sendToCarButton = (OscarButton) view.findViewById(R.id.send_to_car);

        detailsAddressText = (OscarTextView) view.findViewById(R.id.ev_charging_details_address);
        timeTypeText = (OscarTextView) view.findViewById(R.id.ev_charging_time_type);
        timeText = (OscarTextView) view.findViewById(R.id.ev_charging_time);

        providedByText = (OscarTextView) view.findViewById(R.id.content_provided);
        providedByLayout = (RelativeLayout) view.findViewById(R.id.provided_by_layout);
        detailsScroller = (ScrollView) view.findViewById(R.id.ev_charging_details_scroller);
        connectorViewPager = (ViewPager) view.findViewById(R.id.connector_viewpager);

        providerNameText = (OscarTextView) view.findViewById(R.id.ev_station_provider_name);
        unlockTitleText = (OscarTextView) view.findViewById(R.id.ev_charge_point_unlock_title);
        unlockDivider = view.findViewById(R.id.ev_charge_point_unlock_divider);
        unlockMessageText = (OscarTextView) view.findViewById(R.id.ev_charge_point_unlock_message);
        restrictedAccessText = (OscarTextView) view.findViewById(R.id.ev_restricted_access);
        connectorTabDots = (EvCoreViewPagerIndicator) findViewById(R.id.connector_tabDots);

        timeDurationText = (OscarTextView) view.findViewById(R.id.ev_time);
        distanceText = (OscarTextView) view.findViewById(R.id.ev_distance);
        distanceDivider = (OscarTextView) view.findViewById(R.id.ev_distance_divider);
        timeDistanceLayout = (LinearLayout) view.findViewById(R.id.ev_time_distance_layout);
        descriptionTitleText = (OscarTextView) view.findViewById(R.id.ev_description_title);
        descriptionText = (OscarTextView) view.findViewById(R.id.ev_description);

        priceDetailsDivider = view.findViewById(R.id.ev_charging_price_details_divider);
        servicePriceTitle = (OscarTextView) view.findViewById(R.id.txv_ev_charging_details_service_price_title);
        servicePriceDivider = view.findViewById(R.id.ev_charging_details_service_price_divider);

        parkingPriceTitle = (OscarTextView) view.findViewById(R.id.txv_ev_charging_details_parking_price_title);
        parkingPriceLayout = (LinearLayout) view.findViewById(R.id.parking_price_main_layout);
        parkingPriceDivider = view.findViewById(R.id.ev_charging_details_parking_price_divider);

        generalPriceTitle = (OscarTextView) view.findViewById(R.id.txv_title_ev_general_price);
        generalPriceLayout = (LinearLayout) view.findViewById(R.id.general_price_main_layout);
        servicePriceLayout = (LinearLayout) view.findViewById(R.id.service_price_main_layout);
        generalPriceDivider = view.findViewById(R.id.ev_general_pricing_details_divider);
        acDcPrice = (View) view.findViewById(R.id.ev_charging_price_ac_dc);

        estimatedCostView = (EstimatedCostView) view.findViewById(R.id.estimated_cost_view);
        lastUpdatedTimeView = (LastUpdatedTimeView) view.findViewById(R.id.last_update_time_view);

        providerInfoView = (ProviderInfoView) view.findViewById(R.id.provider_info_view);

        stationNameText = (OscarTextView) view.findViewById(R.id.ev_station_name);
        residualVolumePricingView = (ResidualVolumePricingView) view.findViewById(R.id.residual_volume_view);

        energyPriceLayout = (LinearLayout) view.findViewById(R.id.energy_price_main_layout);
        energyPriceTitle = (OscarTextView) view.findViewById(R.id.txv_ev_charging_details_energy_price_title);
        energyDuringChargingPrice = (OscarTextView) view
                .findViewById(R.id.txv_ev_charging_details_energy_during_charging_price_price);
        energyPriceDivider = view.findViewById(R.id.ev_charging_details_energy_price_divider);

        chargingTimingsLayout = (LinearLayout) view.findViewById(R.id.ev_charging_timings);

        exceptionalHoursView = (ExceptionalHoursView) view.findViewById(R.id.exceptional_opening_hrs);
        regularOpeningHoursView = (RegularRegularOpeningHoursView) view.findViewById(R.id.regular_opening_hrs);
        poiStationListLayout = (LinearLayout) view.findViewById(R.id.mpoi_evCharging_station_list_view_main_layout);
        detailMainLayout = (LinearLayout) view.findViewById(R.id.evCharging_detail_view_mainlayout);

        // Returning true consumes the touch event so the ScrollView never sees it; returning false
        // lets normal scrolling happen.
        detailsScroller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return isScrollBlocked;
            }
        });

        backToPoiMenuDivider = view.findViewById(R.id.divider_back_to_multiple_poi_menu);
        backToPoiMenuLayout = (LinearLayout) view.findViewById(R.id.back_to_multiple_poi_menu);

        poiTimingsLayout = (LinearLayout) view.findViewById(R.id.mpoi_ev_charging_timings);

        stationListRecyclerView = (RecyclerView) view.findViewById(R.id.station_list_recyclerView);
        poiTotalAvailableText = (OscarTextView) view.findViewById(R.id.mpoi_ev_station_total_available);
        poiAddressText = (OscarTextView) view.findViewById(R.id.mpoi_ev_charging_details_address);
        poiTimingText = (OscarTextView) view.findViewById(R.id.mpoi_ev_charging_timing);
        poiTimingsDivider = (OscarTextView) view.findViewById(R.id.mpoi_ev_charging_timings_divider);
        poiDistanceText = (OscarTextView) view.findViewById(R.id.mpoi_ev_charging_distance);

        stationPhotoView = (EvChargeStationPhotoView) view.findViewById(R.id.ev_charge_station_photo_view);
        // These initialisers rely on the lookups above and must run after them;
        // initRealTimeMonitoring also stops any monitoring presenter left from an earlier call
        // before creating a new one.
        initUserRating(view);

        initAvailablePrognosis(view);

        bindChargingDescription(view);

        initSurroundingInfo(view);

        initRealTimeMonitoring(view);

        backToPoiMenuLayout.setOnClickListener(this);
        sendToCarButton.setOnClickListener(this);

        // Default state: the back-to-list row, the estimated cost and the residual volume stay
        // hidden until a station or a callback asks for them.
        hideBackToPoiMenu();

        hideEstimatedCost();
        hideResidualVolume();
    }

    /**
     * Counts a missing monitoring presenter as enabled, so handleStartStopCharging then routes to
     * the charge-button action instead of the error dialog; initRealTimeMonitoring normally
     * creates the presenter, so the presenter's own flag usually decides.
     */
    private boolean isRealTimeMonitoringEnabled() {
        return realTimeMonitoringPresenter == null || realTimeMonitoringPresenter.isEnabled();
    }

    /**
     * Update the available prognosis for EV stations.
     * This shows weekly prognosis of station.
     */
    private void updateAvailablePrognosis() {
        // Quietly does nothing until the presenter and the prognosis views exist.
        if (chargingDetailPresenter == null || availablePrognosisPresenter == null
                || availablePrognosisView == null || availablePrognosisDivider == null) {
            return;
        }
        List<AvailablePrognosisDetails> tempAvailablePrognosisDetails =
                chargingDetailPresenter.getAvailablePrognosis();
        // The section is hidden when there is no prognosis data, when the station lacks remote
        // capability, or when it has no availability; with data present the graph is still updated
        // below even if hidden, so it is ready when shown again.
        int visibility = tempAvailablePrognosisDetails == null || chargingDetailPresenter.lacksRemoteCapability()
                || !chargingDetailPresenter.hasAnyAvailability() ? GONE : VISIBLE;

        availablePrognosisView.setVisibility(visibility);
        availablePrognosisDivider.setVisibility(visibility);

        if (tempAvailablePrognosisDetails == null) {
            return;
        }

        availablePrognosisPresenter.updatePrognoses(tempAvailablePrognosisDetails);

        availablePrognosisView.setAvailablePrognosisPresenter(availablePrognosisPresenter);

        // The graph opens on the day the prognosis presenter reports as current, and the same day
        // is preselected in the day selector.
        DaysOfWeek daysOfWeek = availablePrognosisPresenter.getCurrentDay();

        availablePrognosisView.updateGraph(daysOfWeek);
        availablePrognosisView.setDefaultDaySelection(daysOfWeek);

    }

    /**
     * Shows station photos only when at least one photo has an image URL and the provider code is
     * not "DCS".
     */
    private void updateStationPhotos() {
        if (stationPhotoView == null || chargingDetailPresenter == null) {
            return;
        }
        // The photo presenter is created once and reused, with its photo list replaced on each
        // update.
        if (stationPhotoPresenter == null) {
            stationPhotoPresenter = new EvChargeStationPhotoPresenter();
        }

        List<EvChargeStationPhotoDetails> tempEvChargeStationPhotoDetails =
                chargingDetailPresenter.getPhotoDetails();

        // Removes entries without an image URL from the presenter's list in place, before the
        // emptiness check, so a list of only blank URLs hides the view.
        removeEmptyPhotos(tempEvChargeStationPhotoDetails);
        String providerCode =
                ProviderUtils.getProviderCode(getContext(), chargingDetailPresenter.getProviderName());

        boolean shouldDisplayPhotoView = (tempEvChargeStationPhotoDetails != null
                && !tempEvChargeStationPhotoDetails.isEmpty() && !"DCS".equalsIgnoreCase(providerCode));

        stationPhotoView.setVisibility(shouldDisplayPhotoView ? VISIBLE : GONE);

        if (!shouldDisplayPhotoView) {
            return;
        }

        // setPhotos takes an ArrayList, so this cast requires getPhotoDetails to return that
        // concrete type.
        stationPhotoPresenter.setPhotos((ArrayList<EvChargeStationPhotoDetails>) tempEvChargeStationPhotoDetails);

        stationPhotoView.setEvChargeStationPresenter(stationPhotoPresenter);

        stationPhotoView.refreshPhotos();
    }

    /**
     * Feeds the station's surrounding-info keys to the shared presenter and shows the section only
     * when the list exists and the presenter reports matching info.
     */
    private void updateSurroundingInfo() {
        if (chargingDetailPresenter == null || surroundingInfoPresenter == null
                || surroundingInfoView == null || surroundingInfoDivider == null) {
            return;
        }

        List<String> tempSurroundingInfoDetails = chargingDetailPresenter.getSurroundingInfo();

        // The keys are passed even when null, so a station without data clears the previous
        // station's keys before visibility is decided.
        surroundingInfoPresenter.setInfoKeys(
                (ArrayList<String>) tempSurroundingInfoDetails);

        int visibility = (tempSurroundingInfoDetails != null &&
                surroundingInfoPresenter.hasAvailableInfo()) ? VISIBLE : GONE;

        surroundingInfoView.setVisibility(visibility);
        surroundingInfoDivider.setVisibility(visibility);

        if (tempSurroundingInfoDetails == null) {
            return;
        }

        surroundingInfoView.setSurroundingInfoPresenter(surroundingInfoPresenter);

        surroundingInfoView.refreshItems();
    }

    /**
     * Update the user rating
     */
    private void updateUserRating() {
        // Gives the rating presenter the visible location and shows the rating view only when that
        // location has a rating; refresh runs either way so the view matches the new location.
        if (userRatingView == null || chargingDetailPresenter == null
                || userRatingPresenter == null) {
            return;
        }
        userRatingPresenter.setLocation(chargingDetailPresenter.getVisibleLocation());

        userRatingView.setUserRatingPresenter(userRatingPresenter);

        userRatingView.setVisibility(userRatingPresenter.hasRating() ? VISIBLE : GONE);

        userRatingView.refresh();
    }

    /**
     * Update the charging description
     */
    private void updateChargingDescription() {
        // Shows the localized description only when it has text and the provider code is not
        // "DCS".
        if (chargingDetailPresenter == null || chargingDescriptionView == null ||
                descriptionDivider == null) {
            return;
        }
        LocalizedDescription localizedDescription =
                chargingDetailPresenter.getLocalizedDescription();

        // The presenter is built once with the fixed section title; later stations only swap the
        // description through setLocalizedDescription.
        if (chargingDescriptionPresenter == null) {
            chargingDescriptionPresenter = new EvCoreChargingListItemPresenter(
                    getResources().getString(R.string.Ev_Emsp_Description), localizedDescription);
        }

        chargingDescriptionPresenter.setLocalizedDescription(localizedDescription);
        final String providerCode = ProviderUtils.getProviderCode(getContext(),
                chargingDetailPresenter.getProviderName());
        int visibility = (localizedDescription != null &&
                !StringsUtil.isEmpty(localizedDescription.getDescription()) && !"DCS".equalsIgnoreCase(providerCode)) ? VISIBLE : GONE;

        chargingDescriptionView.setVisibility(visibility);
        descriptionDivider.setVisibility(visibility);

        // The view is bound and redrawn even when hidden, so it already holds the current text if
        // a later station makes it visible.
        chargingDescriptionView.setEvCoreChargingListItemPresenter(
                chargingDescriptionPresenter);

        chargingDescriptionView.updateView();

    }

    /**
     * Shows a non-cancelable alert whose only button dismisses it, so the user must press OK to
     * leave it.
     */
    private void showRemoteAccessErrorDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(getResources().getString(R.string.Ev_Emsp_Error_Remote_Access_Title));
        alert.setMessage(getResources().getString(R.string.Ev_Emsp_Error_Remote_Access_Message));

        alert.setPositiveButton(getResources().getString(R.string.Ev_Emsp_OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alert.create();
        alert.setCancelable(false);
        // show builds and displays the dialog; the positive button only exists after that, which
        // is why its text color is set afterwards.
        AlertDialog alertDialog = alert.show();
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextColor(Color.parseColor("#16A085"));
    }

    private void showUnlockMessage() {
        unlockMessageText.setVisibility(VISIBLE);
        unlockDivider.setVisibility(VISIBLE);
        unlockTitleText.setVisibility(VISIBLE);
    }

    private void showEnergyPrice() {
        energyPriceLayout.setVisibility(VISIBLE);
        energyPriceTitle.setVisibility(VISIBLE);
        energyPriceDivider.setVisibility(VISIBLE);
    }

    private void showGeneralPrice() {
        generalPriceLayout.setVisibility(VISIBLE);
        generalPriceTitle.setVisibility(VISIBLE);
        generalPriceDivider.setVisibility(VISIBLE);
    }

    private void showChargingTimings() {
        chargingTimingsLayout.setVisibility(VISIBLE);
    }

    private void showParkingPrice() {
        parkingPriceLayout.setVisibility(VISIBLE);
        parkingPriceTitle.setVisibility(VISIBLE);
        parkingPriceDivider.setVisibility(VISIBLE);
    }

    private void showServicePrice() {
        servicePriceTitle.setVisibility(VISIBLE);
        servicePriceLayout.setVisibility(VISIBLE);
        servicePriceDivider.setVisibility(VISIBLE);
    }

    private void showTimeDistanceLayout() {
        if (timeDistanceLayout != null && timeDistanceLayout.getVisibility() == GONE) {
            timeDistanceLayout.setVisibility(VISIBLE);
        }
    }

    private void showPoiTimingsLayout() {
        poiTimingsLayout.setVisibility(VISIBLE);
    }

    /**
     * Update the duration text of the energy component restricted
     *
     * @param componentRestrictions the energy component restricted
     * @return the duration text based on the duration range
     */
    private String getDurationText(ComponentRestrictions componentRestrictions) {

        // Builds the duration part of a price line; for example with both bounds set it yields the
        // two formatted durations joined by "  -  " followed by "  :  " and the placeholder, while
        // with only a minimum it yields ">" and that duration.
        StringBuilder durationBuilder = new StringBuilder("");

        // A null restriction yields an empty string, so fillPricingDisplay can concatenate the
        // result unconditionally.
        if (componentRestrictions == null) {
            return "";
        }

        // A zero bound counts as absent: both non-zero gives a range, only one gives a ">" or "<"
        // bound, and both zero leave the builder empty.
        if (componentRestrictions.getMinDuration() != 0 &&
                componentRestrictions.getMaxDuration() != 0) {

            durationBuilder.append(DateUtil.formatDuration(componentRestrictions.getMinDuration()));
            durationBuilder.append(" ");
            durationBuilder.append(" - ");
            durationBuilder.append(" ");
            durationBuilder.append(DateUtil.formatDuration(componentRestrictions.getMaxDuration()));
            durationBuilder.append(" ");
            durationBuilder.append(" : ");
            durationBuilder.append(" ");

        } else if (componentRestrictions.getMinDuration() != 0) {
            appendDurationBound(durationBuilder, componentRestrictions, true);

        } else if (componentRestrictions.getMaxDuration() != 0) {
            appendDurationBound(durationBuilder, componentRestrictions, false);
        }

        // The placeholder is appended only when some duration text exists, so an entry without
        // duration restrictions adds nothing to the line.
        if (StringsUtil.isEmpty(durationBuilder.toString())) {
            return durationBuilder.toString();
        }
        durationBuilder.append("price_value_placeholder");

        return durationBuilder.toString();

    }

    /**
     * Appends ">" with the minimum or "<" with the maximum, then the colon separator, straight
     * into the caller's builder; the returned string is not used by its caller.
     */
    private String appendDurationBound(StringBuilder durationBuilder, ComponentRestrictions componentRestrictions, boolean isMin) {
        durationBuilder.append(isMin ? ">" : "<");
        durationBuilder.append(" ");
        durationBuilder.append(DateUtil.formatDuration(isMin ? componentRestrictions.getMinDuration()
                : componentRestrictions.getMaxDuration()));
        durationBuilder.append(" ");
        durationBuilder.append(" : ");
        durationBuilder.append(" ");
        return durationBuilder.toString();
    }

    /**
     * Only looks up the description view and its divider; their content is set later in
     * updateChargingDescription.
     */
    private void bindChargingDescription(View view) {
        chargingDescriptionView = (EvCoreChargingListItemView) view
                .findViewById(R.id.charging_description);
        descriptionDivider = view.findViewById(R.id.ev_charging_description_divider);
    }

    /**
     * Adds one text view to the parking section holding a heading line (for the during- and
     * after-charging groups) followed by every datum of the given details; session-time details
     * get no heading.
     */
    private void addParkingPrices(PersonalTariffData.TariffParkingPricingEnum tariffParkingPricingEnum,
                                  List<TariffDetail> tariffDetails, final String currencyCode) {
        // An empty or null list adds nothing at all, not even the heading.
        if (tariffDetails != null && !tariffDetails.isEmpty()) {

            if (PersonalTariffData.TariffParkingPricingEnum.PARKINGAFTERCHARGING
                    .equals(tariffParkingPricingEnum)) {
                PricingDisplay tempPricingDisplay = new PricingDisplay();
                tempPricingDisplay.setValue(getResources().getString(R.string.Ev_Emsp_Parking_After_Charging) + " : \n");
                pricingDisplays.add(tempPricingDisplay);
            }
            if (PersonalTariffData.TariffParkingPricingEnum.PARKINGDURINGCHARGING
                    .equals(tariffParkingPricingEnum)) {
                PricingDisplay tempPricingDisplay = new PricingDisplay();
                tempPricingDisplay.setValue(getResources().getString(R.string.Ev_Emsp_Parking_While_Charging) + "\n");
                pricingDisplays.add(tempPricingDisplay);
            }

            // Details that are null or have no data are skipped, but the heading and text view are
            // still added once the list itself is non-empty.
            for (TariffDetail tariffDetail : tariffDetails) {
                if (tariffDetail == null || (tariffDetail.getData() == null ||
                        tariffDetail.getData().isEmpty())) {
                    continue;
                }

                List<TariffDetailDatum> priceDataList = tariffDetail.getData();
                for (TariffDetailDatum priceData : priceDataList) {

                    addParkingDatumPrice(priceData, currencyCode);

                }
            }

            // All collected entries become a single text view, merged by getFlatPricingDisplayData
            // so repeated date labels appear once.
            TextView priceValueTextview = getPriceValueTextview();
            priceValueTextview.setText(getFlatPricingDisplayData());

            parkingPriceLayout.addView(priceValueTextview);

            // Clearing the caller's list matters: onServiceTariffsLoaded keeps the same three
            // lists across tariffs, and without this the details of one tariff would be printed
            // again for the next.
            pricingDisplays.clear();
            tariffDetails.clear();
        }
    }

    /**
     * Turns each datum of one tariff detail into a PricingDisplay whose value is the restriction
     * prefix with the placeholder replaced by the price, and raises the flag of the section the
     * model type belongs to.
     */
    private void addTariffDetailPrices(PersonalTariffData.TariffPricingModelTypeEnum pricingModelTypeEnum,
                                       TariffDetail tariffDetail) {
        List<TariffDetailDatum> priceDataList = tariffDetail.getData();

        if (priceDataList != null && !priceDataList.isEmpty()) {

            for (TariffDetailDatum priceData : priceDataList) {

                StringBuilder restrictionBuilder = new StringBuilder();

                // A gross price of exactly zero falls back to the net price; for example gross 0.0
                // and price 0.30 display 0.30 and mark the station as not free.
                double grossPrice = priceData.getGrossPrice();
                if (grossPrice == 0.0) {
                    grossPrice = priceData.getPrice();
                }

                if (grossPrice > 0.0) {
                    isFreeOfCharge = false;
                }

                // FLAT and SERVICE share one format; FLAT raises hasGeneralPrice and SERVICE
                // raises hasServicePrice, while MINIMUMPRICE and MAXIMUMPRICE add the min or max
                // label and always raise hasGeneralPrice; other types add nothing.
                switch (pricingModelTypeEnum) {

                    case FLAT:
                    case SERVICE:
                        PricingDisplay tempPricingDisplay = new PricingDisplay();
                        fillPricingDisplay(restrictionBuilder, priceData.getComponentRestrictions(), tempPricingDisplay);
                        StringBuilder pricingValueBuilder = new StringBuilder();
                        pricingValueBuilder.append(" ");
                        pricingValueBuilder.append(LocaleUtils.formatPrice(getContext(),
                                tariffDetail.getCurrency(), grossPrice));
                        pricingValueBuilder.append(" ");
                        pricingValueBuilder.append("/");
                        pricingValueBuilder.append(" ");
                        pricingValueBuilder.append(priceData.getUnit());
                        String tempRestrictionBuilder = restrictionBuilder.toString();
                        // With no restriction prefix the price line stands alone; otherwise
                        // String.replace substitutes every placeholder, so a prefix with both a
                        // time range and a power range shows the price after each of them.
                        if (StringsUtil.isEmpty(tempRestrictionBuilder)) {
                            tempRestrictionBuilder = pricingValueBuilder.toString() + "\n";

                        } else {
                            tempRestrictionBuilder = tempRestrictionBuilder.replace("price_value_placeholder",
                                    pricingValueBuilder.toString() + "\n");
                        }
                        tempPricingDisplay.setValue(tempRestrictionBuilder);
                        pricingDisplays.add(tempPricingDisplay);
                        if (PersonalTariffData.TariffPricingModelTypeEnum.FLAT.equals(pricingModelTypeEnum)) {
                            hasGeneralPrice = true;
                        } else {
                            hasServicePrice = true;
                        }
                        break;

                    case MINIMUMPRICE:
                        PricingDisplay minTempPricingDisplay = new PricingDisplay();
                        fillPricingDisplay(restrictionBuilder, priceData.getComponentRestrictions(), minTempPricingDisplay);
                        StringBuilder minPricingValueBuilder = new StringBuilder();
                        minPricingValueBuilder.append(" ");
                        minPricingValueBuilder.append(getResources().getString(R.string.Ev_Emsp_General_Min));
                        minPricingValueBuilder.append(" ");
                        minPricingValueBuilder.append(LocaleUtils.formatPrice(getContext(),
                                tariffDetail.getCurrency(), grossPrice));
                        minPricingValueBuilder.append(" ");
                        minPricingValueBuilder.append("/");
                        minPricingValueBuilder.append(" ");
                        minPricingValueBuilder.append(priceData.getUnit());

                        String tempMinRestrictionBuilder = restrictionBuilder.toString();
                        if (StringsUtil.isEmpty(tempMinRestrictionBuilder)) {
                            tempMinRestrictionBuilder = minPricingValueBuilder.toString() + "\n";
                        } else {
                            tempMinRestrictionBuilder = tempMinRestrictionBuilder.replace("price_value_placeholder",
                                    minPricingValueBuilder.toString() + "\n");
                        }
                        minTempPricingDisplay.setValue(tempMinRestrictionBuilder);
                        pricingDisplays.add(minTempPricingDisplay);
                        hasGeneralPrice = true;
                        break;

                    case MAXIMUMPRICE:
                        PricingDisplay maxTempPricingDisplay = new PricingDisplay();
                        fillPricingDisplay(restrictionBuilder, priceData.getComponentRestrictions(), maxTempPricingDisplay);
                        StringBuilder maxPricingValueBuilder = new StringBuilder();
                        maxPricingValueBuilder.append(" ");
                        maxPricingValueBuilder.append(getResources().getString(R.string.Ev_Emsp_General_Max));
                        maxPricingValueBuilder.append(" ");
                        maxPricingValueBuilder.append(LocaleUtils.formatPrice(getContext(),
                                tariffDetail.getCurrency(), grossPrice));
                        maxPricingValueBuilder.append(" ");
                        maxPricingValueBuilder.append("/");
                        maxPricingValueBuilder.append(" ");
                        maxPricingValueBuilder.append(priceData.getUnit());

                        String tempMaxRestrictionBuilder = restrictionBuilder.toString();
                        if (StringsUtil.isEmpty(tempMaxRestrictionBuilder)) {
                            tempMaxRestrictionBuilder = maxPricingValueBuilder.toString() + "\n";
                        } else {
                            tempMaxRestrictionBuilder = tempMaxRestrictionBuilder.replace("price_value_placeholder",
                                    maxPricingValueBuilder.toString() + "\n");
                        }
                        maxTempPricingDisplay.setValue(tempMaxRestrictionBuilder);
                        pricingDisplays.add(maxTempPricingDisplay);
                        hasGeneralPrice = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds a heading listing the tariff's charge modes to the section chosen by pricingModelEnum,
     * placed above the price text view the caller adds next.
     */
    private void addChargeModeTitle(TariffData tariffData, PersonalTariffData.PricingModelEnum pricingModelEnum) {
        StringBuilder titleBuilder = new StringBuilder();
        // Each mode is followed by " " and ", ", for example modes AC and DC give "AC , DC , "
        // before StringsUtil.removeTrailingSeparator trims the end.
        for (String tempChargeMode : tariffData.getChargeMode()) {
            titleBuilder.append(tempChargeMode);
            titleBuilder.append(" ");
            titleBuilder.append(", ");
        }

        TextView priceTitleTextview = getPriceTitleTextview();
        priceTitleTextview.setText(StringsUtil.removeTrailingSeparator(titleBuilder.toString()));
        LinearLayout selectedParentLayout = null;

        switch (pricingModelEnum) {
            case PARKING:
                selectedParentLayout = parkingPriceLayout;
                break;
            case SERVICE:
                selectedParentLayout = servicePriceLayout;
                break;
            case ENERGY:
                selectedParentLayout = energyPriceLayout;
                break;
            case GENERAL:
                selectedParentLayout = generalPriceLayout;
                break;
        }
        // The heading is only added for the four handled section kinds; any other value leaves the
        // views unchanged.
        if (selectedParentLayout == null) {
            return;
        }
        selectedParentLayout.addView(priceTitleTextview);
    }

    /**
     * Builds one parking line; a price of zero or below shows the no-payment text instead of an
     * amount, yet still counts as a parking entry.
     */
    private void addParkingDatumPrice(TariffDetailDatum priceData, String currencyCode) {

        if (priceData == null) {
            return;
        }

        StringBuilder restrictionBuilder = new StringBuilder();
        PricingDisplay tempPricingDisplay = new PricingDisplay();
        fillPricingDisplay(restrictionBuilder, priceData.getComponentRestrictions(), tempPricingDisplay);
        StringBuilder pricingValueBuilder = new StringBuilder();
        double grossPrice = priceData.getGrossPrice();
        // Same fallback as elsewhere: a zero gross price is replaced by the net price before the
        // comparison.
        if (priceData.getGrossPrice() == 0.0) {
            grossPrice = priceData.getPrice();
        }
        if (grossPrice <= 0.0) {
            pricingValueBuilder.append(getResources().getString(R.string.Ev_Emsp_No_Payment));
        } else {
            isFreeOfCharge = false;
            pricingValueBuilder.append(LocaleUtils.formatPrice(getContext(),
                    currencyCode, grossPrice));
            pricingValueBuilder.append(" ");
            pricingValueBuilder.append("/");
            pricingValueBuilder.append(" ");
            pricingValueBuilder.append(priceData.getUnit());
        }


        String tempRestrictionBuilder = restrictionBuilder.toString();
        if (StringsUtil.isEmpty(tempRestrictionBuilder)) {
            tempRestrictionBuilder = pricingValueBuilder.toString() + "\n";
        } else {
            // With a restriction prefix an extra blank line follows the entry, separating
            // restricted entries from one another in the merged text.
            tempRestrictionBuilder = tempRestrictionBuilder.replace("price_value_placeholder",
                    pricingValueBuilder.toString() + "\n") + "\n";
        }

        tempPricingDisplay.setValue(tempRestrictionBuilder);
        pricingDisplays.add(tempPricingDisplay);
        // Set for every non-null datum, including free ones, so a parking section listing only
        // no-payment entries is still shown.
        hasParkingPrice = true;
    }

    /**
     * Fills a PricingDisplay with the date range as its label, the weekdays as its description,
     * and the joined time, duration, power and kWh text as a provisional value; callers read the
     * same text from restrictionBuilder and overwrite the value once the price is known.
     */
    private void fillPricingDisplay(StringBuilder restrictionBuilder,
                                    ComponentRestrictions componentRestrictions, PricingDisplay tempPricingDisplay) {
        String title = getDateRangeText(componentRestrictions);
        tempPricingDisplay.setLabel(title);
        String subtitle = getDayOfWeekText(componentRestrictions);
        tempPricingDisplay.setDescription(subtitle);
        String timeRangeText = getTimeRangeText(componentRestrictions);
        restrictionBuilder.append(timeRangeText).append(getDurationText(componentRestrictions));
        restrictionBuilder.append(getPowerText(componentRestrictions)).append(getKwhText(componentRestrictions));
        tempPricingDisplay.setValue(restrictionBuilder.toString());
    }

    /**
     * Shows the exceptional-hours view and lets a new ExceptionalHoursPresenter fill it with the
     * closings and openings.
     */
    private void applyExceptionalHours(final List<ExceptionalClosing> exceptionalClosings,
                                       final List<ExceptionalOpening> exceptionalOpenings) {
        showExceptionalHoursView();
        new ExceptionalHoursPresenter(getContext(), exceptionalHoursView)
                .present(exceptionalClosings, exceptionalOpenings);

    }

    /**
     * Only isRemoteSupported is read; when it is false the button keeps its current visibility but
     * becomes non-clickable, disabled and styled as disabled.
     */
    private void setSendToCarEnabled(boolean isStationDataAvailable, boolean isRemoteSupported) {

        sendToCarButton.setButtonStyleEnabled(isRemoteSupported);
        if (isRemoteSupported) {
            sendToCarButton.setVisibility(VISIBLE);
            sendToCarButton.setClickable(true);
            sendToCarButton.setEnabled(true);
            sendToCarButton.setOnClickListener(this);
        } else {
            sendToCarButton.setClickable(false);
            sendToCarButton.setEnabled(false);
        }


    }

    /**
     * Builds the power part of a price line, for example min 50 and max 150 give those two values
     * joined by "  -  " and followed by the kW label, "  :  " and the placeholder.
     */
    private String getPowerText(ComponentRestrictions componentRestrictions) {

        StringBuilder powerBuilder = new StringBuilder("");

        // Both bounds zero, or a null restriction, give an empty string; a bound counts only when
        // it is above zero, so negative values also produce no text.
        if (componentRestrictions == null || (componentRestrictions.getMinPower() == 0
                && componentRestrictions.getMaxPower() == 0)) {
            return "";
        }

        if (componentRestrictions.getMinPower() > 0 &&
                componentRestrictions.getMaxPower() > 0) {

            powerBuilder.append(componentRestrictions.getMinPower());
            powerBuilder.append(" ");
            powerBuilder.append(" - ");
            powerBuilder.append(" ");
            powerBuilder.append(componentRestrictions.getMaxPower());
            powerBuilder.append(" ");
            powerBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_kW));
            powerBuilder.append(" ");
            powerBuilder.append(" : ");

        } else if (componentRestrictions.getMinPower() > 0) {
            powerBuilder.append(">");
            powerBuilder.append(" ");
            powerBuilder.append(componentRestrictions.getMinPower());
            powerBuilder.append(" ");
            powerBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_kW));
            powerBuilder.append(" ");
            powerBuilder.append(" : ");

        } else if (componentRestrictions.getMaxPower() > 0) {
            powerBuilder.append("<");
            powerBuilder.append(" ");
            powerBuilder.append(componentRestrictions.getMaxPower());
            powerBuilder.append(" ");
            powerBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_kW));
            powerBuilder.append(" ");
            powerBuilder.append(" : ");

        }
        if (powerBuilder != null && StringsUtil.isEmpty(powerBuilder.toString())) {
            return powerBuilder.toString();
        }
        powerBuilder.append("price_value_placeholder");
        return powerBuilder.toString();

    }

    /**
     * Writes the total and free station counts into two formatted resource strings joined by " |
     * ", for example totals 5 and 2 fill the first and second string respectively.
     */
    private void setPoiAvailabilityText(int totalChargingStations, int freeChargingStations) {

        String stringBuilder = String.format(getResources().getString(R.string.Ev_Emsp_Total), totalChargingStations) +
                " | " +
                String.format(getResources().getString(R.string.Ev_Emsp_Free_Charging_Station), freeChargingStations);
        poiTotalAvailableText.setText(stringBuilder);
    }

    /**
     * Creates the surrounding-info presenter once and binds it so the view draws with no keys
     * until updateSurroundingInfo supplies the station's data.
     */
    private void initSurroundingInfo(View view) {
        surroundingInfoView = (EvSurroundingInfoView) view
                .findViewById(R.id.ev_surround_info_view);
        surroundingInfoDivider = view.findViewById(R.id.ev_surround_info_divider);
        if (surroundingInfoPresenter == null) {
            surroundingInfoPresenter = new EvSurroundingInfoPresenter(getResources());
        }
        surroundingInfoView.setSurroundingInfoPresenter(surroundingInfoPresenter);
        surroundingInfoView.refreshItems();
    }

    /**
     * Drops photo entries whose image URL is empty; the iterator's remove is used because removing
     * through the list while iterating would throw ConcurrentModificationException.
     */
    private void removeEmptyPhotos(List<EvChargeStationPhotoDetails> tempEvChargeStationPhotoDetails) {
        if (tempEvChargeStationPhotoDetails == null || tempEvChargeStationPhotoDetails.isEmpty()) {
            return;
        }
        Iterator<EvChargeStationPhotoDetails> iterator = tempEvChargeStationPhotoDetails.iterator();

        while (iterator.hasNext()) {
            if (StringsUtil.isEmpty(iterator.next().getImageUrl())) {
                iterator.remove();
            }
        }
    }

    /**
     * Same shape as getPowerText but for energy bounds with the kWh label, for example only a max
     * of 20 gives "<", that value, the kWh label, "  :  " and the placeholder.
     */
    private String getKwhText(ComponentRestrictions componentRestrictions) {

        StringBuilder kwhBuilder = new StringBuilder("");

        if (componentRestrictions == null || (componentRestrictions.getMinKwh() == 0
                && componentRestrictions.getMaxKwh() == 0)) {
            return "";
        }

        if (componentRestrictions.getMinKwh() > 0 &&
                componentRestrictions.getMaxKwh() > 0) {

            kwhBuilder.append(componentRestrictions.getMinKwh());
            kwhBuilder.append(" ");
            kwhBuilder.append(" - ");
            kwhBuilder.append(" ");
            kwhBuilder.append(componentRestrictions.getMaxKwh());
            kwhBuilder.append(" ");
            kwhBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_Unit_kWh));
            kwhBuilder.append(" ");
            kwhBuilder.append(" : ");

        } else if (componentRestrictions.getMinKwh() > 0) {
            kwhBuilder.append(">");
            kwhBuilder.append(" ");
            kwhBuilder.append(componentRestrictions.getMinKwh());
            kwhBuilder.append(" ");
            kwhBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_Unit_kWh));
            kwhBuilder.append(" ");
            kwhBuilder.append(" : ");

        } else if (componentRestrictions.getMaxKwh() > 0) {
            kwhBuilder.append("<");
            kwhBuilder.append(" ");
            kwhBuilder.append(componentRestrictions.getMaxKwh());
            kwhBuilder.append(" ");
            kwhBuilder.append(getResources().getString(R.string.Ev_Emsp_Power_Unit_kWh));
            kwhBuilder.append(" ");
            kwhBuilder.append(" : ");

        }
        if (kwhBuilder != null && StringsUtil.isEmpty(kwhBuilder.toString())) {
            return kwhBuilder.toString();
        }
        kwhBuilder.append("price_value_placeholder");
        return kwhBuilder.toString();

    }

    /**
     * Binds the monitoring view to this layout and to this class as its start/stop notifier before
     * attaching a new presenter and loading its details.
     */
    private void initRealTimeMonitoring(View view) {
        realTimeMonitoringView = (EvRealTimeMonitoringView) view
                .findViewById(R.id.ev_real_time_monitoring_view);
        realTimeMonitoringView.bindDetailsView(view);
        realTimeMonitoringView.setRealTimeStartStopNotifier(this);
        // Runs before the new presenter is assigned, so on a repeated initViews call it stops the
        // presenter from the previous inflation; on the first call the field is still null and
        // nothing happens.
        stopRealTimeMonitoring();
        realTimeMonitoringPresenter =
                new EvRealTimeMonitoringPresenter(getContext(), this);
        realTimeMonitoringView.setRealTimeMonitoringPresenter(realTimeMonitoringPresenter);
        realTimeMonitoringView.loadDetails();
    }

    /**
     * Sizes the RecyclerView to hold every row at once, for example 5 rows of a 72px item height
     * give 360px, so the surrounding ScrollView scrolls the whole list and nested scrolling is
     * turned off.
     */
    private void setStationList(List<StationsItem> stationsItems) {
        int itemHeight = (int) getResources().getDimension(R.dimen.mpoi_item_height);
        stationListRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                stationsItems.size() * itemHeight));
        stationListRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext()));
        // The adapter receives this view as its click listener, so a tap on a station arrives in
        // onStationSelected.
        EvCoreStationAdapter evCoreStationAdapter = new EvCoreStationAdapter(getContext(),
                stationsItems, chargingDetailPresenter.getCpoName(), this);
        stationListRecyclerView.setAdapter(evCoreStationAdapter);
        stationListRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Starts or stops live monitoring only for the provider named "NAVINFO"; it reads
     * chargingDetailPresenter without a null check, so it needs bindPresenter to have run.
     */
    private void updateRealTimeMonitoring(boolean isCharging) {
        if (!"NAVINFO".equals(chargingDetailPresenter.getProviderName())) {
            return;
        }
        if (realTimeMonitoringView == null || realTimeMonitoringPresenter == null) {
            return;
        }
        // While charging, monitoring starts, the view shows and the stored listener is attached;
        // if the monitoring panel is already open the start button is re-evaluated, which hides
        // it.
        if (isCharging) {
            realTimeMonitoringPresenter.startMonitoring();
            realTimeMonitoringView.setVisibility(VISIBLE);
            realTimeMonitoringPresenter.setListener(realTimeMonitoringListener);
            if (realTimeMonitoringView.isPanelVisible()) {
                updateChargeButtonState();
            }
        } else {
            // When not charging, monitoring stops and both the panel and the whole monitoring view
            // are hidden.
            realTimeMonitoringPresenter.stopMonitoring();
            realTimeMonitoringView.setPanelVisibility(GONE);
            realTimeMonitoringView.setVisibility(GONE);
        }
    }

    /**
     * Builds the label line of a price entry from the start and end dates, for example both dates
     * give "start  -  end  :  " plus a newline, and only a start date gives "start  -  " plus a
     * newline.
     */
    private String getDateRangeText(ComponentRestrictions componentRestrictions) {

        StringBuilder startDateBuilder = new StringBuilder("");


        if (componentRestrictions == null || (StringsUtil.isEmpty(componentRestrictions.getStartDate()) &&
                StringsUtil.isEmpty(componentRestrictions.getEndDate()))) {
            return startDateBuilder.toString();
        }

        String startDate = StringsUtil.isEmpty(componentRestrictions.getStartDate()) ?
                "" : (DateUtil.formatDate(componentRestrictions.getStartDate()) + "  -  ");

        String endDate = StringsUtil.isEmpty(componentRestrictions.getEndDate()) ?
                "" : (DateUtil.formatDate(componentRestrictions.getEndDate()) + "  :  ");

        startDateBuilder.append(startDate);
        startDateBuilder.append(endDate);

        if (startDateBuilder != null && StringsUtil.isEmpty(startDateBuilder.toString())) {
            return startDateBuilder.toString();
        }
        startDateBuilder.append("\n");

        return startDateBuilder.toString();


    }

    /**
     * Creates the prognosis presenter once; it is attached to the view only when
     * updateAvailablePrognosis has data.
     */
    private void initAvailablePrognosis(View view) {
        availablePrognosisView = (EvCoreAvailablePrognosisView) view
                .findViewById(R.id.ev_available_prognosis);
        availablePrognosisDivider = view.findViewById(R.id.ev_available_prognosis_divider);

        if (availablePrognosisPresenter == null) {
            availablePrognosisPresenter = new EvCoreAvailablePrognosisPresenter();
        }

    }

    /**
     * Builds the time part of a price line; times are used as given, for example 08:00 and 18:00
     * give "08:00  -  18:00  :  price_value_placeholder".
     */
    private String getTimeRangeText(ComponentRestrictions componentRestrictions) {

        StringBuilder startDateBuilder = new StringBuilder("");


        if (componentRestrictions == null || (StringsUtil.isEmpty(componentRestrictions.getStartTime()) && StringsUtil.isEmpty(componentRestrictions.getEndTime()))) {
            return startDateBuilder.toString();
        }

        // A span that DateUtil.isFullDay treats as the whole day yields no time text, so all-day
        // prices show only the amount.
        if (DateUtil.isFullDay(componentRestrictions.getStartTime(), componentRestrictions.getEndTime())) {
            return startDateBuilder.toString();
        }


        String startTime = StringsUtil.isEmpty(componentRestrictions.getStartTime()) ?
                "" : (componentRestrictions.getStartTime() + "  -  ");

        String endTime = StringsUtil.isEmpty(componentRestrictions.getEndTime()) ?
                "" : (componentRestrictions.getEndTime() + "  :  ");

        startDateBuilder.append(startTime);
        startDateBuilder.append(endTime);

        if (!StringsUtil.isEmpty(startDateBuilder.toString())) {
            startDateBuilder.append("price_value_placeholder");

        }
        // trim only strips outer whitespace; because the placeholder ends the text, the separator
        // spaces before it survive.
        return startDateBuilder.toString().trim();
    }

    /**
     * Initialize the user rating view
     *
     * @param view
     */
    private void initUserRating(View view) {
        // Clicks on the rating container are routed to onClick, which opens the rating web view
        // for one provider only.
        userRatingView = (EvCoreUserRatingView) view.findViewById(R.id.rating_view);
        view.findViewById(R.id.user_rating_container).setOnClickListener(this);
        if (userRatingPresenter == null) {
            userRatingPresenter = new EvCoreUserRatingPresenter();
        }
    }

    /**
     * Turns charging cost data into energy lines ending with two newlines; the displayed amount is
     * the gross price when above zero and the net price otherwise.
     */
    private void addEnergyPrices(List<ChargingCostDatum> chargingCostData, String currencyCode) {
        if (chargingCostData != null && !chargingCostData.isEmpty()) {
            for (ChargingCostDatum costData : chargingCostData) {

                if (costData == null) {
                    continue;
                }
                StringBuilder restrictionBuilder = new StringBuilder();

                double grossPrice = costData.getGrossPrice();

                PricingDisplay tempPricingDisplay = new PricingDisplay();
                fillPricingDisplay(restrictionBuilder, costData.getComponentRestrictions(), tempPricingDisplay);
                StringBuilder pricingValueBuilder = new StringBuilder(
                        LocaleUtils.formatPrice(getContext(),
                                currencyCode, grossPrice > 0.0 ? grossPrice : costData.getPrice()));
                pricingValueBuilder.append(" ");
                pricingValueBuilder.append("/");
                pricingValueBuilder.append(" ");
                pricingValueBuilder.append(costData.getUnit());
                String tempRestrictionBuilder = restrictionBuilder.toString();
                if (StringsUtil.isEmpty(tempRestrictionBuilder)) {
                    tempRestrictionBuilder = pricingValueBuilder.toString() + "\n\n";
                } else {
                    tempRestrictionBuilder = tempRestrictionBuilder.replace("price_value_placeholder",
                            pricingValueBuilder.toString() + "\n\n");
                }
                tempPricingDisplay.setValue(tempRestrictionBuilder);
                pricingDisplays.add(tempPricingDisplay);
                // Set for every non-null datum, even one priced at zero, so the energy section is
                // shown whenever any cost data exists.
                hasEnergyPrice = true;

                if (grossPrice > 0.0 || costData.getPrice() > 0.0) {
                    isFreeOfCharge = false;
                }
            }
        }
    }

    /**
     * Formats the restriction's weekday list through DateUtil and ends it with a newline; a null
     * or empty list yields an empty description.
     */
    private String getDayOfWeekText(ComponentRestrictions componentRestrictions) {
        StringBuilder dayOfWeekBuilder = new StringBuilder("");
        if (componentRestrictions == null || componentRestrictions.getDayOfWeek() == null ||
                componentRestrictions.getDayOfWeek().isEmpty()) {
            return dayOfWeekBuilder.toString();
        }
        dayOfWeekBuilder.append(DateUtil.formatDate(componentRestrictions.getDayOfWeek()));
        dayOfWeekBuilder.append("\n");
        return dayOfWeekBuilder.toString();


    }

    /**
     * Concatenates label, description and value of every collected entry, blanking the label of
     * later entries that repeat an earlier label (ignoring case), and their description too when
     * it also matches.
     */
    private String getFlatPricingDisplayData() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < pricingDisplays.size(); i++) {


            PricingDisplay pricingDisplay = pricingDisplays.get(i);

            String newLineText = "\n";
            for (int j = i + 1; j < pricingDisplays.size(); j++) {
                // For example labels A, A, B print A once above the first two values and B above
                // the third; this mutates the list, so it is meant to be read once and then
                // cleared.
                if (!StringsUtil.isEmpty(pricingDisplay.getLabel()) && pricingDisplay.getLabel().equalsIgnoreCase(pricingDisplays.get(j).getLabel())) {
                    pricingDisplays.get(j).setLabel("");
                    newLineText = "";
                    if (pricingDisplay.getDescription().equalsIgnoreCase(pricingDisplays.get(j).getDescription())) {
                        pricingDisplays.get(j).setDescription("");
                    }
                }
            }
            stringBuilder.append(StringsUtil.isEmpty(pricingDisplay.getLabel()) ? "" : pricingDisplay.getLabel());
            stringBuilder.append(StringsUtil.isEmpty(pricingDisplay.getDescription()) ? "" : pricingDisplay.getDescription());
            stringBuilder.append(pricingDisplay.getValue()).
                    append(i == pricingDisplays.size() - 1 ? newLineText : "");

        }

        // trim removes the trailing newlines left by the last entries.
        return stringBuilder.toString().trim();
    }

    /**
     * Builds a fresh heading text view in the small dark-gray style with the demibold typeface and
     * a small top margin; one is created per heading because a view can have only one parent.
     */
    private OscarTextView getPriceTitleTextview() {
        OscarTextView priceTitleTextview = new OscarTextView(getContext());
        priceTitleTextview.setTextAppearance(getContext(),
                R.style.ev_core_icon_with_label_s_darkgray);
        priceTitleTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                getDimension(R.dimen.font_size_s));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_xxs), 0, 0);
        priceTitleTextview.setCustomTypeface(getResources().getString(
                R.string.font_oscar_demibold));
        priceTitleTextview.setLayoutParams(layoutParams);
        return priceTitleTextview;
    }

    /**
     * Builds a fresh price text view with the same style and margin but the default typeface.
     */
    private OscarTextView getPriceValueTextview() {
        OscarTextView priceDetailTextview = new OscarTextView(getContext());
        priceDetailTextview.setTextAppearance(getContext(),
                R.style.ev_core_icon_with_label_s_darkgray);
        priceDetailTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                getDimension(R.dimen.font_size_s));
        priceDetailTextview.setCustomTypeface(getResources().getString(R.string.font_oscar_default));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_xxs), 0, 0);
        priceDetailTextview.setLayoutParams(layoutParams);
        return priceDetailTextview;
    }

    /**
     * Binds the string "evChargePointUnlockMessage" to the textview
     *
     * @param evChargePointUnlockMessage
     */
    private void setEvChargePointUnlockMessage(SpannableStringBuilder evChargePointUnlockMessage) {
        // A null or blank message hides the title, divider and text together instead of showing an
        // empty block.
        if (evChargePointUnlockMessage != null &&
                !StringsUtil.isEmpty(evChargePointUnlockMessage.toString())) {
            showUnlockMessage();
            unlockMessageText.setText(evChargePointUnlockMessage);
        } else {
            hideUnlockMessage();
        }
    }

    /**
     * Binds the string detailsAddress to the detailsAddressText.
     *
     * @param detailsAddress
     */
    private void setEvChargingStationDetailAddress(String detailsAddress) {
        // An empty address leaves the current text unchanged.
        if (!StringsUtil.isEmpty(detailsAddress)) {
            detailsAddressText.setText(detailsAddress);
        }
    }

    /**
     * Binds the provider's name to displayed in provides label
     *
     * @param providerName
     */
    private void setEvChargingStationProviderName(String providerName) {

        // Shows the display name that ProviderUtils maps from the provider name; only the empty
        // case changes the row's visibility.
        if (!StringsUtil.isEmpty(providerName)) {
            providedByText.setText(ProviderUtils.getProviderDisplayName(getContext(),
                    providerName));
        } else {
            providedByLayout.setVisibility(GONE);
        }

    }

    /**
     * Must not be called with null, since unboxing a null Boolean throws; updateOpeningTime later
     * overwrites this same text.
     */
    private void setEvChargingStationTime(Boolean is24Open) {
        if (is24Open) {
            timeText.setText(getContext().getString(R.string.Ev_Emsp_Station_24_Open_Time));
        } else {
            timeText.setText(getResources().getString(R.string.Ev_Emsp_Unknown));
        }
    }

    /**
     * Any non-empty access type shows the same open string; the type's value itself is not
     * displayed.
     */
    private void setEvChargingStationType(String stationType) {
        if (!StringsUtil.isEmpty(stationType)) {
            timeTypeText.setText(getResources().getString(R.string.Ev_Emsp_Open));
        } else {
            timeTypeText.setText(getResources().getString(R.string.Ev_Emsp_Unknown));
        }
    }

    /**
     * Binds the regular opening hours string to the textview
     *
     * @param regularOpeningHours
     */
    private void setEvCoreChargingOpeningHrsRegular(List<RegularOpening> regularOpeningHours) {

        // Shows the regular-hours view and lets a new presenter fill it from the list.
        showRegularOpeningHours();
        new RegularOpeningHoursPresenter(getContext(),
                regularOpeningHoursView).present(regularOpeningHours);
    }

    /**
     * The presenter formats the newest update among the EVSEs using the station's time zone and
     * region flag.
     */
    private void setLastEvCoreLastUpdatedTime(List<EVSEsItem> evseList) {
        new LastUpdateTimePresenter(getContext(),
                lastUpdatedTimeView, chargingDetailPresenter.getTimeZone(),
                chargingDetailPresenter.isAsia()).updateLastUpdateTime(evseList);
    }

    /**
     * Binds the location detail to the locationAddressText
     *
     * @param locationText
     */
    private void setLocationAddress(String locationText) {
        if (!StringsUtil.isEmpty(locationText)) {
            poiAddressText.setText(locationText);
        }
    }

    /**
     * A new presenter fills the provider-info view from the contacts and the operator name.
     */
    private void setProviderInfoDetails(List<Contact> contacts) {
        new ProviderInfoPresenter(providerInfoView).
                showProviderInfo(contacts, chargingDetailPresenter.getCpoName());
    }

    /**
     * Binds the Distance to the DistanceText
     *
     * @param distance
     */
    private void setStationDetailsEvCoreChargingDistanceText(String distance) {
        // An empty distance hides both the distance text and the divider it shares with the
        // duration text.
        if (!StringsUtil.isEmpty(distance)) {
            distanceText.setText(distance);
        } else {
            distanceText.setVisibility(GONE);
            distanceDivider.setVisibility(GONE);
        }
    }

    /**
     * Binds the duration to the DurationText
     *
     * @param duration
     */
    private void setStationDetailsEvCoreChargingDurationText(String duration) {

        // An empty duration hides the duration text and the same shared divider.
        if (!StringsUtil.isEmpty(duration)) {
            timeDurationText.setText(duration);
        } else {
            timeDurationText.setVisibility(GONE);
            distanceDivider.setVisibility(GONE);
        }

    }

    /**
     * Binds the Distance to the DistanceText
     *
     * @param distance
     */
    private void setStationListEvCoreChargingDistanceText(String distance) {

        // In the list panel an empty value shows the no-data string instead of hiding the text,
        // and the divider is always shown.
        if (!StringsUtil.isEmpty(distance)) {
            poiDistanceText.setText(distance);
        } else {
            poiDistanceText.setText(getResources().getString(R.string.Global_NoData));
        }
        poiTimingsDivider.setVisibility(VISIBLE);

    }

    /**
     * Binds the duration to the DurationText
     *
     * @param duration
     */
    private void setStationListEvCoreChargingDurationText(String duration) {

        // Same rule as the list distance: empty becomes the no-data string and the divider is
        // shown.
        if (!StringsUtil.isEmpty(duration)) {
            poiTimingText.setText(duration);
        } else {
            poiTimingText.setText(getResources().getString(R.string.Global_NoData));
        }
        poiTimingsDivider.setVisibility(VISIBLE);

    }

    /**
     * Binds the stationName to the stationNameText.
     *
     * @param stationName
     */
    private void setStationName(String stationName) {
        // An empty name falls back to the unknown string so the header never stays blank.
        if (!StringsUtil.isEmpty(stationName)) {
            stationNameText.setText(stationName);
        } else {
            stationNameText.setText(R.string.Ev_Emsp_Unknown);
        }
    }

    /**
     * Binds the stationProviderName to the provider name in Station Details.
     *
     * @param stationProviderName
     */
    private void setStationProviderName(String stationProviderName) {
        // The operator name row is shown only when there is a name.
        if (!StringsUtil.isEmpty(stationProviderName)) {
            providerNameText.setVisibility(VISIBLE);
            providerNameText.setText(stationProviderName);
        } else {
            providerNameText.setVisibility(GONE);
        }
    }

    /**
     * Called from showEmptyState; the estimated cost is hidden only when the station is still free
     * of charge and the payment text contains the no-payment string.
     */
    private void updateEstimatedCostVisibility() {

        if (chargingDetailPresenter == null) {
            return;
        }
        // A loaded estimate first switches the cost view from loading to its content, before the
        // free-of-charge checks decide whether to hide it.
        if (hasEstimatedCost) {
            stopEstimatedCostLoading();
        }
        if (!isFreeOfCharge) {
            return;
        }
        // getPaymentMethodText must not return null, as contains is called on it directly.
        if (!chargingDetailPresenter.getPaymentMethodText().contains(getResources().
                getString(R.string.Ev_Emsp_No_Payment))) {
            return;
        }
        hideEstimatedCost();
    }

    /**
     * The indicator dots start hidden and appear only for more than one connector; without
     * connectors or a fragment manager the pager is hidden.
     */
    private void setupConnectorPager() {
        connectorTabDots.setVisibility(GONE);

        if (connectorDetails == null || connectorDetails.isEmpty() || fragmentManager == null) {
            connectorViewPager.setVisibility(GONE);
        } else {

            connectorViewPager.setVisibility(VISIBLE);
            // A new adapter is built on each update, using the child fragment manager so the
            // connector fragments belong to the hosting fragment.
            EvCoreChargingConnectorPagerAdapter connectorPagerAdapter
                    = new EvCoreChargingConnectorPagerAdapter(fragmentManager, connectorDetails);
            connectorViewPager.setAdapter(connectorPagerAdapter);

            if (connectorDetails.size() > 1) {

                connectorTabDots.setVisibility(VISIBLE);
                connectorTabDots.setViewPager(connectorViewPager);
            }

        }

    }

    /**
     * Chooses the start/stop action by checking conditions in order, and the first match wins: a
     * met preference threshold without remote start shows a not-allowed message, "REMOTE"
     * capability runs the charge action, "REMOTE_START_CAPABLE" reports that remote stop is
     * unsupported, and otherwise remote start or monitoring runs the charge action before falling
     * back to the error dialog.
     */
    private void handleStartStopCharging() {

        if (!chargingDetailPresenter.isRemoteStartEnabled() && chargingDetailPresenter.isPreferenceThresholdMet()) {

            chargingDetailPresenter.showChargingNotAllowed();
        } else if (chargingDetailPresenter.getCapabilities().contains("REMOTE")) {

            chargingDetailPresenter.onChargeButtonClicked();
        } else if (chargingDetailPresenter.getCapabilities().contains("REMOTE_START_CAPABLE")) {

            chargingDetailPresenter.showRemoteStopNotSupported(false);
        } else if (chargingDetailPresenter.isRemoteStartEnabled() || isRealTimeMonitoringEnabled()) {

            chargingDetailPresenter.onChargeButtonClicked();

        } else {


            // Not charging and real time monitoring is not available
            showRemoteAccessErrorDialog();
        }


    }

    /**
     * Hides the unlock message textview and divider
     */
    private void hideUnlockMessage() {
        unlockMessageText.setVisibility(GONE);
        unlockDivider.setVisibility(GONE);
        unlockTitleText.setVisibility(GONE);
    }

    /**
     * Hides the general price title and the AC/DC price view but leaves the general price layout
     * and its flag as they are.
     */
    private void hideGeneralPriceAndAcDc() {
        generalPriceTitle.setVisibility(GONE);
        acDcPrice.setVisibility(GONE);
    }

    private void hideEnergyPrice() {
        hasEnergyPrice = false;
        energyPriceLayout.setVisibility(GONE);
        energyPriceLayout.removeAllViews();
        energyPriceTitle.setVisibility(GONE);
        energyPriceDivider.setVisibility(GONE);
    }

    private void hideGeneralPrice() {
        hasGeneralPrice = false;
        generalPriceLayout.removeAllViews();
        generalPriceLayout.setVisibility(GONE);
        generalPriceTitle.setVisibility(GONE);
        generalPriceDivider.setVisibility(GONE);
    }

    /**
     * The bundle carries the request's URL under "web_view_url"; with a null presenter it is
     * returned empty.
     */
    public Bundle buildWebViewBundle(EvCoreWebViewPresenter webViewPresenter,
                                     SpaRequestTypes spaRequestTypes) {
        Bundle bundle = new Bundle();
        if (webViewPresenter != null) {
            bundle.putString("web_view_url",
                    webViewPresenter.getUrl(spaRequestTypes));
        }
        return bundle;
    }

    /**
     * Rebuilds the multi-station list and its header texts whenever the list presenter has
     * stations; an empty or missing list leaves the panel as it is.
     */
    @Override
    public void onStationListUpdated() {
        if (stationListPresenter == null || stationListPresenter.getStations() == null
                || stationListPresenter.getStations().isEmpty()) {
            return;
        }

        populateStationList();
        // The total counts every station, while the free count uses only those marked AVAILABLE.
        setPoiAvailabilityText(stationListPresenter.getStations().size(),
                stationListPresenter.getStationsByAvailability(Availability.AvailabilityEnum.AVAILABLE).size());
        setLocationAddress(stationListPresenter.getAddressText());

    }

    public void scrollDetailsTo(int x, int y) {
        detailsScroller.smoothScrollTo(x, y);
    }

    /**
     * Re-inflates the layout before storing the presenter, so views and state from any earlier
     * station are discarded; the station-list presenter reports back to this view.
     */
    public void bindPresenter(EvCoreChargingDetailPresenter presenter, Fragment fragment) {
        initViews();
        chargingDetailPresenter = presenter;
        stationListPresenter = new EvCoreChargingStationListPresenter(getContext(), this);

        // With a null fragment the fragment manager keeps its earlier value, which is null on
        // first use and keeps the connector pager hidden.
        if (fragment == null) {
            return;
        }
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * hasEstimatedCost becomes true only when the first data entry has non-empty station data;
     * loading stops and the presenter publishes the response in every case, even a null one.
     */
    @Override
    public void onEstimatedCostLoaded(EstimatedCostResponse estimatedCostResponse) {

        if (estimatedCostResponse != null && estimatedCostResponse.getData() != null
                && !estimatedCostResponse.getData().isEmpty()
                && estimatedCostResponse.getData().get(0).getStationdata() != null
                && !estimatedCostResponse.getData().get(0).getStationdata().isEmpty()) {
            hasEstimatedCost = true;
        }
        stopEstimatedCostLoading();
        new EstimatedCostPresenter(getContext(), estimatedCostView).
                publishEstimatedCost(estimatedCostResponse);

        // A station that has shown no paid price yet hides the estimate; hideContent sets
        // isFreeOfCharge to false so this does not happen.
        if (isFreeOfCharge) {
            hideEstimatedCost();
        }
    }

    /**
     * The order matters: price sections are cleared before the presenter switches station, the
     * detail panel is refreshed, the back-to-list row appears, and only then are subscribers told.
     */
    @Override
    public void onStationSelected(StationsItem stationsItem) {
        resetViews();
        chargingDetailPresenter.setStation(stationsItem);
        onDataUpdated();
        showBackToPoiMenu();
        stationClickSubject.onNext(stationsItem);
    }

    /**
     * Shows the residual volume section and lets a new presenter fill it.
     */
    @Override
    public void onResidualVolumeLoaded(ResidualVolumeData modelData) {
        showResidualVolume();
        new ResidualVolumePresenter(residualVolumePricingView, getContext()).update(modelData);
    }

    /**
     * 24/7 stations show the open-all-day text and hide regular hours; otherwise regular openings
     * fill their own view with a see-below text, and without any the text says unknown.
     */
    public void updateOpeningTime(Boolean is24Open) {
        if (is24Open) {
            showChargingTimings();
            timeText.setText(getContext().getString(R.string.Ev_Emsp_Station_24_Open_Time));
            hideRegularOpeningHours();
        } else {

            List<RegularOpening> tempRegularOpeningList = chargingDetailPresenter.getRegularOpenings();
            if (tempRegularOpeningList == null || tempRegularOpeningList.isEmpty()) {
                showChargingTimings();
                timeText.setText(getContext().getString(R.string.Ev_Emsp_Unknown));
                return;
            }

            // This path does not call showChargingTimings, so the timings row keeps whatever
            // visibility it already had.
            setEvCoreChargingOpeningHrsRegular(tempRegularOpeningList);
            timeText.setText(getContext().getString(R.string.Ev_Emsp_Details_See_Below));
        }
    }

    /**
     * The distance goes to whichever panel is showing: the detail panel's time/distance row or the
     * list panel's timings row.
     */
    @Override
    public void showMessage(String distance) {
        if (detailMainLayout.getVisibility() == VISIBLE) {
            showTimeDistanceLayout();
            setStationDetailsEvCoreChargingDistanceText(distance);
        } else {
            showStationListDistance(distance);
        }
    }

    /**
     * Switches from the detail panel to the list panel and passes the visible location to the list
     * presenter.
     */
    @Override
    public void onStationsLoaded(List<StationsItem> stationsItemList) {
        poiStationListLayout.setVisibility(VISIBLE);
        detailMainLayout.setVisibility(GONE);
        stationListPresenter.setLocations(chargingDetailPresenter.getVisibleLocation());
        setLocationAddress(stationListPresenter.getAddressText());
    }

    /**
     * Fills the general price section: one heading and one merged text view per tariff, from
     * details whose model type is FLAT, MAXIMUMPRICE or MINIMUMPRICE ignoring case; other types
     * are skipped.
     */
    @Override
    public void onPersonalTariffsLoaded(List<TariffData> personalCardTariffList, String currencyCode) {
        // Clearing first means an empty or null list leaves the general section hidden and its
        // flag false.
        hideGeneralPrice();
        if (personalCardTariffList == null || personalCardTariffList.isEmpty()) {
            return;
        }
        for (TariffData tariffData : personalCardTariffList) {

            if (tariffData == null) {
                continue;
            }
            if (tariffData.getChargeMode() != null &&
                    !tariffData.getChargeMode().isEmpty()) {
                addChargeModeTitle(tariffData, PersonalTariffData.PricingModelEnum.GENERAL);
            }
            // Discards entries left by another callback before this tariff's entries are
            // collected.
            pricingDisplays.clear();
            // getTariffDetails is iterated without a null check, so each non-null tariff must
            // carry a list.
            for (TariffDetail tariffDetail : tariffData.getTariffDetails()) {

                if (tariffDetail == null || StringsUtil.isEmpty(tariffDetail.getTariffPrcingModelType())) {
                    continue;
                }
                // The currency is stored on the detail because addTariffDetailPrices formats
                // prices with tariffDetail.getCurrency.
                tariffDetail.setCurrency(currencyCode);

                PersonalTariffData.TariffPricingModelTypeEnum pricingModelTypeEnum;
                if (PersonalTariffData.TariffPricingModelTypeEnum.FLAT.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    pricingModelTypeEnum = PersonalTariffData.TariffPricingModelTypeEnum.FLAT;
                } else if (PersonalTariffData.TariffPricingModelTypeEnum.MAXIMUMPRICE.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    pricingModelTypeEnum = PersonalTariffData.TariffPricingModelTypeEnum.MAXIMUMPRICE;
                } else if (PersonalTariffData.TariffPricingModelTypeEnum.MINIMUMPRICE.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    pricingModelTypeEnum = PersonalTariffData.TariffPricingModelTypeEnum.MINIMUMPRICE;
                } else {
                    continue;
                }
                addTariffDetailPrices(pricingModelTypeEnum, tariffDetail);
            }

            TextView priceValueTextview = getPriceValueTextview();
            priceValueTextview.setText(getFlatPricingDisplayData());

            generalPriceLayout.addView(priceValueTextview);

            pricingDisplays.clear();
        }
        // The section is shown only if some detail added a general entry; headings added for
        // tariffs without entries are removed again by hideGeneralPrice.
        if (hasGeneralPrice) {
            showGeneralPrice();
        } else {
            hideGeneralPrice();
        }


    }

    /**
     * Restricted builds hide the button for stations with a static connector; otherwise the button
     * is shown and labelled for start or stop, and monitoring follows the charging state.
     */
    @Override
    public void setLoading(boolean isCharging) {
        if (chargingDetailPresenter.hasStaticConnector(connectorDetails)
                && BuildUtils.isRestrictedBuild(getContext())) {
            startStopButton.setVisibility(GONE);
            return;
        }

        startStopButton.setVisibility(VISIBLE);
        startStopButton.setButtonStyleEnabled(true);

        if (!isCharging) {
            setButtonText(getResources().getString((R.string.Ev_Emsp_Start_Charge)));
            updateRealTimeMonitoring(false);
        } else {
            // With "REMOTE_START_CAPABLE" the label is set directly, bypassing setButtonText, so
            // the no-remote-access and static-connector rules are not applied and monitoring is
            // not started.
            if (chargingDetailPresenter.getCapabilities().contains("REMOTE_START_CAPABLE")) {
                startStopButton.setText(R.string.Ev_Emsp_Remote_Stop_Not_Supported);
            } else {
                setButtonText(getResources().getString(R.string.Ev_Emsp_Stop_Charge));
                updateRealTimeMonitoring(true);
            }
        }
    }

    /**
     * Marks the station as not free so a later estimate stays visible, and shows the estimate
     * content if one has already arrived.
     */
    @Override
    public void hideContent() {
        isFreeOfCharge = false;
        if (hasEstimatedCost) {
            stopEstimatedCostLoading();
        }
    }

    /**
     * The error text is shown in the duration slot of whichever panel is visible.
     */
    @Override
    public void showError(String errorMessage) {
        if (detailMainLayout.getVisibility() == VISIBLE) {
            showTimeDistanceLayout();
            setStationDetailsEvCoreChargingDurationText(errorMessage);
        } else {
            showStationListDuration(errorMessage);
        }
    }

    /**
     * Fills the energy section from the charging cost details of each tariff, one heading and one
     * merged text view per tariff that has cost details.
     */
    @Override
    public void onParkingTariffsLoaded(List<TariffData> parkingCardTariffList, String currencyCode) {
        pricingDisplays.clear();
        hideEnergyPrice();
        if (parkingCardTariffList == null || parkingCardTariffList.isEmpty()) {
            return;
        }

        for (TariffData tariffData : parkingCardTariffList) {

            if (tariffData == null || tariffData.getChargingCostDetails() == null ||
                    tariffData.getChargingCostDetails().isEmpty()) {
                continue;
            }

            if (tariffData.getChargeMode() != null &&
                    !tariffData.getChargeMode().isEmpty()) {
                addChargeModeTitle(tariffData, PersonalTariffData.PricingModelEnum.ENERGY);
            }

            // Details that are null or have no cost data are skipped without touching the flags.
            for (ChargingCostDetail chargingCostDetail : tariffData.getChargingCostDetails()) {
                if (chargingCostDetail == null || chargingCostDetail.getChargingCostData() == null
                        || chargingCostDetail.getChargingCostData().isEmpty()) {
                    continue;
                }
                addEnergyPrices(chargingCostDetail.getChargingCostData(), currencyCode);
            }

            TextView priceValueTextview = getPriceValueTextview();
            priceValueTextview.setText(getFlatPricingDisplayData());

            energyPriceLayout.addView(priceValueTextview);

            pricingDisplays.clear();
        }

        // Any non-null cost datum sets hasEnergyPrice, so the section shows even when all prices
        // are zero.
        if (hasEnergyPrice) {
            showEnergyPrice();
        } else {
            hideEnergyPrice();
        }
    }

    /**
     * While refreshing the button shows the authentication text in disabled style; afterwards it
     * returns to the start label, both passing through setButtonText's overrides.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {
            startStopButton.setButtonStyleEnabled(false);
            setButtonText(getResources().getString(R.string.Ev_Emsp_Authentication));
        } else {
            startStopButton.setButtonStyleEnabled(true);
            setButtonText(getResources().getString(R.string.Ev_Emsp_Start_Charge));
        }
    }

    /**
     * Runs the same decision chain as a tap on the start/stop button, but without clearing the
     * charging-requested flag first.
     */
    @Override
    public void onChargeRequested() {
        handleStartStopCharging();
    }

    public void showStationListDistance(String distance) {
        showPoiTimingsLayout();
        setStationListEvCoreChargingDistanceText(distance);
    }

    /**
     * Fills the service section, using only details whose model type equals SERVICE ignoring case;
     * every non-null tariff still adds a text view, possibly empty.
     */
    @Override
    public void onEnergyTariffsLoaded(List<TariffData> energyCardTariffList, String currencyCode) {
        hideServicePrice();
        if (energyCardTariffList == null || energyCardTariffList.isEmpty()) {
            return;
        }

        for (TariffData tariffData : energyCardTariffList) {
            if (tariffData == null) {
                continue;
            }
            if (tariffData.getChargeMode() != null &&
                    !tariffData.getChargeMode().isEmpty()) {
                addChargeModeTitle(tariffData, PersonalTariffData.PricingModelEnum.SERVICE);
            }
            pricingDisplays.clear();
            for (TariffDetail tariffDetail : tariffData.getTariffDetails()) {
                if (tariffDetail == null || StringsUtil.isEmpty(tariffDetail.getTariffPrcingModelType())) {
                    continue;
                }
                tariffDetail.setCurrency(currencyCode);
                if (PersonalTariffData.TariffPricingModelTypeEnum.SERVICE.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    addTariffDetailPrices(PersonalTariffData.TariffPricingModelTypeEnum.SERVICE, tariffDetail);
                }
            }
            TextView priceValueTextview = getPriceValueTextview();
            priceValueTextview.setText(getFlatPricingDisplayData());
            servicePriceLayout.addView(priceValueTextview);
            pricingDisplays.clear();
        }
        if (hasServicePrice) {
            showServicePrice();
        } else {
            hideServicePrice();
        }
    }

    @Override
    public void showEmptyState() {
        updateEstimatedCostVisibility();
    }

    public void showStationListDuration(String duration) {
        showPoiTimingsLayout();
        setStationListEvCoreChargingDurationText(duration);
    }

    /**
     * Fills the parking section: details are sorted by model type into session-time,
     * during-charging and after-charging groups, which are printed in that order.
     */
    @Override
    public void onServiceTariffsLoaded(List<TariffData> parkingCardTariffList, String currencyCode) {
        pricingDisplays.clear();
        hideParkingPrice();
        if (parkingCardTariffList == null || parkingCardTariffList.isEmpty()) {
            return;
        }

        // The three lists are created once for all tariffs; addParkingPrices clears each after
        // printing so the next tariff starts empty.
        List<TariffDetail> tariffParkingDurationList = new ArrayList<>();
        List<TariffDetail> tariffParkingChargeList = new ArrayList<>();
        List<TariffDetail> tariffParkingTimeList = new ArrayList<>();

        for (TariffData tariffData : parkingCardTariffList) {
            if (tariffData == null ||
                    tariffData.getTariffDetails() == null || tariffData.getTariffDetails().isEmpty()) {
                continue;
            }
            // A charge-mode heading is added only when there is more than one tariff, so a single
            // tariff shows its prices without one.
            if (tariffData.getChargeMode() != null &&
                    !tariffData.getChargeMode().isEmpty() && parkingCardTariffList.size() > 1) {
                addChargeModeTitle(tariffData, PersonalTariffData.PricingModelEnum.PARKING);
            }
            for (TariffDetail tariffDetail : tariffData.getTariffDetails()) {
                if (tariffDetail == null ||
                        (tariffDetail.getData() == null || tariffDetail.getData().isEmpty()) ||
                        StringsUtil.isEmpty(tariffDetail.getTariffPrcingModelType())) {
                    continue;
                }
                // Details of any other type are ignored and never reach the parking section.
                if (PersonalTariffData.TariffParkingPricingEnum.PARKINGDURINGCHARGING.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    tariffParkingChargeList.add(tariffDetail);
                } else if (PersonalTariffData.TariffParkingPricingEnum.PARKINGSESSIONTIME.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    tariffParkingTimeList.add(tariffDetail);
                } else if (PersonalTariffData.TariffParkingPricingEnum.PARKINGAFTERCHARGING.getValue().
                        equalsIgnoreCase(tariffDetail.getTariffPrcingModelType())) {
                    tariffParkingDurationList.add(tariffDetail);
                }
            }

            addParkingPrices(PersonalTariffData.TariffParkingPricingEnum.PARKINGSESSIONTIME,
                    tariffParkingTimeList, currencyCode);
            addParkingPrices(PersonalTariffData.TariffParkingPricingEnum.PARKINGDURINGCHARGING,
                    tariffParkingChargeList, currencyCode);
            addParkingPrices(PersonalTariffData.TariffParkingPricingEnum.PARKINGAFTERCHARGING,
                    tariffParkingDurationList, currencyCode);

        }

        if (hasParkingPrice) {
            showParkingPrice();
        } else {
            hideParkingPrice();
        }

    }


    /**
     * Population the recycler view at station list section
     */
    public void populateStationList() {

        // Builds the rows as a header followed by the AVAILABLE stations, then a header followed
        // by the CHARGING stations; for example 2 available and 1 charging give 5 rows, and
        // stations in other states are left out.
        List<StationsItem> stationItems = new ArrayList<>();

        List<StationsItem> availableStations = stationListPresenter.getStationsByAvailability(Availability.AvailabilityEnum.AVAILABLE);
        List<StationsItem> chargingStations = stationListPresenter.getStationsByAvailability(Availability.AvailabilityEnum.CHARGING);

        if (availableStations != null && !availableStations.isEmpty()) {
            StationsItem stationsItem = new StationsItem();
            stationsItem.setAvailabilityEnum(Availability.AvailabilityEnum.AVAILABLE);
            stationsItem.setHeaderTitle(getContext().getString(R.string.Ev_Emsp_Available_Charging_Stations));
            stationsItem.setStationItemEnum(StationsItem.StationItemEnum.STATIONHEADER);
            stationItems.add(stationsItem);
            stationItems.addAll(availableStations);
        }

        if (chargingStations != null && !chargingStations.isEmpty()) {
            StationsItem stationsItem = new StationsItem();
            stationsItem.setAvailabilityEnum(Availability.AvailabilityEnum.CHARGING);
            stationsItem.setHeaderTitle(getContext().getString(R.string.Ev_Emsp_Unavailable_Charging_Stations));
            stationsItem.setStationItemEnum(StationsItem.StationItemEnum.STATIONHEADER);
            stationItems.add(stationsItem);
            stationItems.addAll(chargingStations);
        }

        setStationList(stationItems);

    }

    /**
     * The button shows only when remote start is supported, no charge is pending, the monitoring
     * panel is closed, and the station is not a static connector on a restricted build.
     */
    public void updateChargeButtonState() {
        if (chargingDetailPresenter == null) {
            return;
        }
        boolean shouldShowChargeButton = chargingDetailPresenter.isRemoteStartSupported() &&
                !chargingDetailPresenter.isChargingPending() &&
                !(realTimeMonitoringView != null && realTimeMonitoringView.isPanelVisible())
                && (!chargingDetailPresenter.hasStaticConnector(connectorDetails)
                || !BuildUtils.isRestrictedBuild(getContext()));

        startStopButton.setVisibility(shouldShowChargeButton ? VISIBLE : GONE);

        if (!shouldShowChargeButton) {
            return;
        }
        // The visible button starts with the start label in disabled style; stations lacking
        // remote capability switch to the enabled style with the no-remote-access label.
        startStopButton.setButtonStyleEnabled(false);
        startStopButton.setText(R.string.Ev_Emsp_Start_Charge);

        if (chargingDetailPresenter.lacksRemoteCapability()) {
            startStopButton.setButtonStyleEnabled(true);
            startStopButton.setText(getResources().getString(R.string.Ev_Emsp_No_Remote_Access));
        }

    }

    public void hideBackToPoiMenu() {
        backToPoiMenuLayout.setVisibility(GONE);
        backToPoiMenuDivider.setVisibility(GONE);
    }

    /**
     * Returns the divider's top within its parent, which marks where the station header ends.
     */
    public int getCurrentHeight() {
        return cdpViewDivider.getTop();
    }

    /**
     * While the list panel is visible the header height is the fixed anchored dimension; otherwise
     * it is the divider's top as in getCurrentHeight.
     */
    public int getHeaderHeight() {
        return poiStationListLayout.getVisibility() == VISIBLE ?
                (int) getContext().getResources().getDimension(R.dimen.anchored_height)
                : cdpViewDivider.getTop();
    }

    public PublishSubject<StationsItem> getStationClickPublisher() {
        return stationClickSubject;
    }

    public int getStationListHeaderHeight() {
        return (int) getResources().getDimension(R.dimen.anchored_height);
    }

    public void hideEstimatedCost() {
        estimatedCostView.hideEstimatedCost();
    }

    public void hideExceptionalHours() {
        exceptionalHoursView.setVisibility(GONE);
    }

    public void hideRegularOpeningHours() {
        regularOpeningHoursView.setVisibility(GONE);
    }

    /**
     * Hides every price section, clears their flags and views, and hides the estimated cost and
     * residual volume, so a newly selected station starts with no leftover prices.
     */
    public void resetViews() {
        hideEnergyPrice();
        hideGeneralPriceAndAcDc();
        hideEstimatedCost();
        hideParkingPrice();
        hideGeneralPrice();
        hideServicePrice();
        hideResidualVolume();
    }

    public void hideResidualVolume() {
        residualVolumePricingView.setVisibility(GONE);
    }

    /**
     * Stops monitoring when a presenter exists; views are left as they are.
     */
    public void stopRealTimeMonitoring() {
        if (realTimeMonitoringPresenter == null) {
            return;
        }
        realTimeMonitoringPresenter.stopMonitoring();

    }

    public void showBackToPoiMenu() {
        backToPoiMenuLayout.setVisibility(VISIBLE);
        backToPoiMenuDivider.setVisibility(VISIBLE);

    }

    /**
     * Switches the estimated cost view from its loading state to its content.
     */
    public void stopEstimatedCostLoading() {
        estimatedCostView.showContent();
    }

    /**
     * Ignores all clicks until a presenter is bound, then dispatches by view: start/stop,
     * send-to-car, back to the station list, or the rating container.
     */
    @Override
    public void onClick(View view) {

        if (chargingDetailPresenter == null) {
            return;
        }

        if (view.getId() == R.id.btn_start_stop) {

            // The charging-requested flag is cleared before the decision chain runs.
            chargingDetailPresenter.setChargingRequested(false);
            handleStartStopCharging();

        } else if (view.equals(sendToCarButton) && chargingDetailPresenter.isSendToCarEnabled()) {
            // Send-to-car runs only when the presenter allows it; restricted stations get a dialog
            // instead of being sent.
            if (chargingDetailPresenter.isAccessRestricted()) {
                chargingDetailPresenter.showRestrictedAccessDialog();
            } else {
                chargingDetailPresenter.sendToCar();
            }
        } else if (view.getId() == R.id.back_to_multiple_poi_menu) {
            // Resets the presenter to the visible location, hides the back row and jumps the
            // scroller to the top.
            chargingDetailPresenter.setLocation(chargingDetailPresenter.getVisibleLocation());
            hideBackToPoiMenu();
            detailsScroller.scrollTo(0, 0);
        } else if (view.getId() == R.id.user_rating_container) {

            // The rating web view opens only for the provider named "NAVINFO"; for others the tap
            // does nothing.
            if (!"NAVINFO".equals(chargingDetailPresenter.getProviderName())) {
                return;
            }

            EvCoreWebViewPresenter webViewPresenter = new EvCoreWebViewPresenter(getContext());
            Bundle bundle = buildWebViewBundle(webViewPresenter,
                    SpaRequestTypes.USER_RATING);
            EvCoreWebViewPresenter.openWebView(getContext(), bundle);
        }
    }

    /**
     * Refreshes the whole detail panel for the presenter's current station; the panels are
     * switched before the null check, so the detail panel shows even without a presenter.
     */
    @Override
    public void onDataUpdated() {
        poiStationListLayout.setVisibility(GONE);
        detailMainLayout.setVisibility(VISIBLE);
        if (chargingDetailPresenter == null) {
            return;
        }

        setVisibility(VISIBLE);
        detailsScroller.scrollTo(0, 0);
        chargingDetailPresenter.setChargingRequested(false);
        setSendToCarEnabled(true, chargingDetailPresenter.isSendToCarEnabled());
        setEvChargingStationDetailAddress(chargingDetailPresenter.getStationAddress());
        setEvChargingStationType(chargingDetailPresenter.getAccessType());
        setEvChargingStationTime(chargingDetailPresenter.isTwentyFourSeven());
        setEvChargingStationProviderName(chargingDetailPresenter.getProviderName());
        setEvChargePointUnlockMessage(chargingDetailPresenter.buildPaymentInfo());
        setStationProviderName(chargingDetailPresenter.getCpoName());
        setLastEvCoreLastUpdatedTime(chargingDetailPresenter.getEvses());
        setProviderInfoDetails(chargingDetailPresenter.getContacts());

        // The connector list must be built before setupConnectorPager and updateChargeButtonState,
        // because both read this.connectorDetails.
        HashMap<String, EmspConnectorDetail> connectorDetails = chargingDetailPresenter.getConnectorDetailMap();

        this.connectorDetails = chargingDetailPresenter.buildConnectorDetails(connectorDetails);

        setupConnectorPager();

        setStationName(chargingDetailPresenter.getLocalizedName());
        updateOpeningTime(chargingDetailPresenter.isTwentyFourSeven());
        updateExceptionalHours();
        updateUserRating();
        updateChargingDescription();
        updateAvailablePrognosis();
        updateSurroundingInfo();
        updateChargeButtonState();
        updateStationPhotos();
        restrictedAccessText.setVisibility(chargingDetailPresenter.isAccessRestricted() ? VISIBLE : GONE);
        // Resets the cost flags for the new station; tariff and estimate callbacks that arrive
        // afterwards set them again.
        hasEstimatedCost = false;
        isFreeOfCharge = true;
        // The lacks-remote-capability flag is passed as the charging state, so monitoring starts
        // for stations without remote capability and stops for the others.
        updateRealTimeMonitoring(chargingDetailPresenter.lacksRemoteCapability());

    }

    /**
     * Hides the exceptional-hours view when both lists are empty and otherwise presents them; both
     * lists must be non-null.
     */
    public void updateExceptionalHours() {
        List<ExceptionalClosing> exceptionalClosings = chargingDetailPresenter.getExceptionalClosings();
        List<ExceptionalOpening> exceptionalOpenings = chargingDetailPresenter.getExceptionalOpenings();

        if (exceptionalClosings.isEmpty() && exceptionalOpenings.isEmpty()) {
            hideExceptionalHours();
        } else {
            applyExceptionalHours(exceptionalClosings,
                    exceptionalOpenings);
        }
    }

    /**
     * Make visible to exceptional hours view
     */
    public void showExceptionalHoursView() {
        exceptionalHoursView.setVisibility(VISIBLE);
    }

    /**
     * Makes the regular opening hrs label visible
     */
    public void showRegularOpeningHours() {
        regularOpeningHoursView.setVisibility(VISIBLE);
    }

    public void showResidualVolume() {
        residualVolumePricingView.setVisibility(VISIBLE);
    }

    /**
     * Enables or disables clicks, the enabled state and the style together; it does nothing before
     * the button exists.
     */
    public void setBtnStatusStartStopChargingButton(boolean show) {

        if (startStopButton == null) {
            return;
        }

        startStopButton.setClickable(show);
        startStopButton.setEnabled(show);
        startStopButton.setButtonStyleEnabled(show);

    }

    /**
     * Sets the passed text to the button title
     *
     * @param title button title
     */
    public void setButtonText(String title) {

        if (StringsUtil.isEmpty(title)) {
            return;
        }

        if (chargingDetailPresenter.lacksRemoteCapability()) {
            startStopButton.setButtonStyleEnabled(true);
            startStopButton.setText(getResources().getString(R.string.Ev_Emsp_No_Remote_Access));
            return;
        }
        if (chargingDetailPresenter.hasStaticConnector(connectorDetails)) {
            startStopButton.setButtonStyleEnabled(false);
        }

        startStopButton.setText(title);
    }

    /**
     * Blocking also scrolls the details back to the top, so the locked panel stays at its start.
     */
    public void setIsBlockedScrollView(boolean isBlocked) {
        isScrollBlocked = isBlocked;

        if (isScrollBlocked) {
            scrollDetailsTo(0, 0);

        }
    }

    /**
     * The listener is stored only; it reaches the monitoring presenter the next time
     * updateRealTimeMonitoring starts monitoring.
     */
    public void setRealTimeMonitoringListener(IEvRealTimeMonitoringListener realTimeMonitoringListener) {
        this.realTimeMonitoringListener = realTimeMonitoringListener;
    }
}
