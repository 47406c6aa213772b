/*
 * Presents the details of one EV charging point of interest. loadDetails stores the origin
 * coordinates and derives the send-to-car state and feature enablement from the feature list, then
 * updateDetails keeps the POI details and tells the listener to refresh. The public getters build
 * display strings from the first POI and its first additional attributes, falling back to a
 * no-data text or an empty string when parts are missing. sendToCar either shows a service dialog,
 * shows a failure toast, or emits a SendToCarLocation on a subject that callers reach through
 * getLocationSubject.
 */
package com.ixtatia.mm.android.location.thirdparty.controller.evcharging;

import android.text.TextUtils;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.location.StreetAddress;
import com.ixtatia.mm.android.location.evcharging.controller.IEVChargingDetailsListener;
import com.ixtatia.mm.android.location.evcharging.services.EvChargingPlugLabelMapper;
import com.ixtatia.mm.android.location.thirdparty.model.details.PoiAddress;
import com.ixtatia.mm.android.location.thirdparty.model.details.PoisDetails;
import com.ixtatia.mm.android.location.thirdparty.model.details.ThirdPartyDetailsItem;
import com.ixtatia.mm.android.location.thirdparty.model.details.evcharging.EvChargingAdditionalAttributes;
import com.ixtatia.mm.android.location.thirdparty.model.details.evcharging.EvChargingOutlets;
import com.ixtatia.mm.android.location.thirdparty.model.details.evcharging.EvChargingPoiDetails;
import com.ixtatia.mm.android.location.thirdparty.model.details.evcharging.EvChargingStations;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.services.MapApiService;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class EVChargingDetailsV2Presenter extends BasePresenter<IEVChargingDetailsListener> {

    @Inject MapApiService mapApiService;
    @Inject OscarToast toast;
    @Inject CompositeDataStore dataStore;
    @Inject SendToCarRepository sendToCarRepository;
    @Inject UnitProvider unitProvider;
    @Inject ServiceDialogFactory dialogFactory;
    @Inject Send2CarHelper send2CarHelper;
    @Inject MeasurementProvider measurementProvider;

    /**
     * A PublishSubject delivers each location only to subscribers present when sendToCar emits;
     * nothing is replayed to later subscribers.
     */
    private PublishSubject<SendToCarLocation> locationSubject = PublishSubject.create();
    private EvChargingPoiDetails poiDetails;
    /**
     * These are boxed so a missing origin can be null, in which case getDistanceText shows the
     * no-data text.
     */
    private Double originLatitude;
    private Double originLongitude;
    private Enablement enablement;
    /**
     * Stays null until loadDetails runs; while null, isSendToCarActive returns false and
     * isSendToCarVisible returns true.
     */
    private Send2CarHelper.SendToCarState sendToCarState;

    public EVChargingDetailsV2Presenter(IEVChargingDetailsListener listener) {
        setListener(listener);
    }

    /**
     * Never returns null. With no details, or no first attributes, it returns a new empty
     * attributes object on every call.
     */
    private EvChargingAdditionalAttributes getAdditionalAttributes() {
        if (poiDetails != null && poiDetails.getFirstAdditionalAttributes() != null) {
            return poiDetails.getFirstAdditionalAttributes();
        }

        return new EvChargingAdditionalAttributes();
    }

    /**
     * Never returns null. Without details or a first POI it returns a new empty PoisDetails, so
     * getters read that object's default values.
     */
    private PoisDetails<EvChargingAdditionalAttributes> getPois() {
        if (poiDetails != null && poiDetails.getFirstPois() != null) {
            return poiDetails.getFirstPois();
        }

        return new PoisDetails<>();
    }

    private String getLocationTypeLabel() {
        if (getAdditionalAttributes() != null && getAdditionalAttributes().getLocationType() != null) {
            final String locationType = getAdditionalAttributes().getLocationType();
            int label;

            // Maps the three known location types to localized labels. Any other value gives an
            // empty string, so getDisplayName adds no suffix.
            switch (locationType) {
                case "public":
                    label = R.string.POI_ElectricChargingStation_Public;
                    break;
                case "residential":
                    label = R.string.POI_ElectricChargingStation_Residential;
                    break;
                case "restricted":
                    label = R.string.POI_ElectricChargingStation_Restricted;
                    break;
                default:
                    return "";
            }
            return AppResources.getString(label);
        } else {
            return "";
        }
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    /**
     * Copies only the non-empty address parts into a new StreetAddress; null or empty parts stay
     * unset on the result.
     */
    private StreetAddress getStreetAddress() {
        if (getPois() == null) {
            return null;
        }

        PoiAddress poiAddress = getPois().getAddress();
        StreetAddress streetAddress = new StreetAddress();
        if (!Strings.isNullOrEmpty(poiAddress.getStreet())) {
            streetAddress.setStreetName(poiAddress.getStreet());
        }

        if (!Strings.isNullOrEmpty(poiAddress.getStreetNumber())) {
            streetAddress.setStreetNumber(poiAddress.getStreetNumber());
        }

        if (!Strings.isNullOrEmpty(poiAddress.getZipCode())) {
            streetAddress.setPostalCode(poiAddress.getZipCode());
        }

        if (!Strings.isNullOrEmpty(poiAddress.getCity())) {
            streetAddress.setCity(poiAddress.getCity());
        }

        if (!Strings.isNullOrEmpty(poiAddress.getCountry())) {
            streetAddress.setCountry(poiAddress.getCountry());
        }

        return streetAddress;
    }

    public String getAddressText() {
        // Uses the POI's preformatted address string, or the no-data text when that string is null
        // or empty.
        return getPois() != null && !Strings.isNullOrEmpty(getPois().getAddressString()) ?
                getPois().getAddressString() : AppResources.getString(R.string.Global_NoData);
    }

    /**
     * Collects the distinct connector names from all stations' outlets, maps each one to a plug
     * label and joins the labels with an HTML line break. The labels come from a HashSet, so their
     * order is not defined. Returns null when there are no stations.
     */
    public String getConnectorsText() {
        if (getAdditionalAttributes() != null && getAdditionalAttributes().getStations() != null
                && !getAdditionalAttributes().getStations().isEmpty()) {
            final ArrayList<EvChargingStations> stations = new ArrayList<>(getPois().getAdditionalAttributes().getStations());
            final Set<String> connectorLabels = mapPlugLabels(collectConnectors(stations));
            return TextUtils.join(" <br> ", connectorLabels);
        }
        return null;
    }

    public String getContactText() {
        // Example: url "a" and phone "b" give "a\nb". Only a phone gives the phone alone, and
        // neither gives the no-data text.
        if (Strings.isNullOrEmpty(getUrl()) && Strings.isNullOrEmpty(getPhone())) {
            return AppResources.getString(R.string.Global_NoData);
        } else if (Strings.isNullOrEmpty(getUrl())) {
            return getPhone();
        } else if (Strings.isNullOrEmpty(getPhone())) {
            return getUrl();
        } else {
            return getUrl() + "\n" + getPhone();
        }
    }

    public String getDataProviderName() {
        // Picks one of two fixed provider names depending on whether the build is the China
        // variant.
        return BuildConfiguration.isChinaVariant() ? "AutoNavi Software Co., Ltd." : "HERE";
    }

    public String getDistanceText() {
        // A distance is shown only when both origin coordinates are present and the map service
        // accepts them as a valid location; otherwise the no-data text is returned.
        if (originLatitude != null && originLongitude != null &&
                mapApiService.isLocationValid(originLatitude, originLongitude)) {
            if (poiDetails == null || poiDetails.getPois() == null) {
                return AppResources.getString(R.string.Global_NoData);
            }

            final double distanceMeters = mapApiService.calculateDistance(originLatitude, originLongitude,
                    getPois().getLatitude(), getPois().getLongitude());
            // The map service returns meters, which are divided by 1000 to kilometers, then
            // converted to the user's distance unit before formatting. For example, 2500 m becomes
            // 2.5 km before conversion.
            final ValueWithDistance distanceValue = new ValueWithDistance(distanceMeters / 1000.0, VehicleAttribute.VehicleAttributeStatus.VALID, DistanceUnit.KILOMETERS);
            final ValueWithDistance newDistance = ValueWithDistance.Companion.convert(distanceValue, unitProvider.getDistanceUnit());
            return measurementProvider.format(newDistance, false);
        } else {
            return AppResources.getString(R.string.Global_NoData);
        }
    }

    public String getPhone() {
        return getAdditionalAttributes() != null && !Strings.isNullOrEmpty(getAdditionalAttributes().getPhone()) ?
                getAdditionalAttributes().getPhone() : "";
    }

    public String getDisplayName() {
        if (getPois() == null) {
            return AppResources.getString(R.string.Global_NoData);
        }
        String name = poiDetails != null && poiDetails.getPois() != null ? getPois().getName() :
                AppResources.getString(R.string.Global_NoData);
        // Appends the location type label in parentheses when there is one, giving the name
        // followed by " (label)"; otherwise the bare name is returned.
        return name + (Strings.isNullOrEmpty(getLocationTypeLabel()) ? "" : " (" + getLocationTypeLabel() + ")");
    }

    public String getUrl() {
        return getAdditionalAttributes() != null && !Strings.isNullOrEmpty(getAdditionalAttributes().getUrl()) ?
                getAdditionalAttributes().getUrl() : "";
    }

    /**
     * Returns a boxed Boolean, but it is never null because it comes from a comparison.
     */
    public Boolean isSendToCarActive() {
        return sendToCarState == Send2CarHelper.SendToCarState.ACTIVE;
    }

    public boolean isSendToCarVisible() {
        return sendToCarState != Send2CarHelper.SendToCarState.INVISIBLE;
    }

    /**
     * The checks run in order: an inactive feature shows the service dialog with the stored
     * enablement; a missing repository, data store, selected vehicle or POI shows a failure toast.
     * The location is emitted only after all checks pass.
     */
    public void sendToCar() {
        if (!isSendToCarActive()) {
            listener.showServiceDialog(dialogFactory, enablement);
            return;
        }

        if (sendToCarRepository == null || dataStore == null || dataStore.getSelectedVehicle() == null ||
                getPois() == null) {
            toast.showToastMessage(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
            return;
        }

        final SendToCarLocation location;
        try {
            // The label is the POI name followed by the address text, which may be the no-data
            // string.
            location = new SendToCarLocation(getPois().getName() + ", " + getAddressText(),
                    getPois().getLatitude(),
                    getPois().getLongitude(), getStreetAddress());
        } catch (Exception e) {
            // Any exception while building the location ends in the same failure toast and nothing
            // is emitted; the exception does not propagate.
            toast.showToastMessage(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
            return;
        }
        locationSubject.onNext(location);
    }

    /**
     * Skips stations without outlets and outlets whose connector name is null or empty. The set
     * removes duplicates across stations, and a null list gives an empty set.
     */
    protected Set<String> collectConnectors(final ArrayList<EvChargingStations> stations) {
        final Set<String> connectors = new HashSet<>();
        if (stations != null) {
            for (final EvChargingStations station : stations) {
                if (station.getOutlets() != null && !station.getOutlets().isEmpty()) {
                    for (final EvChargingOutlets outlet : station.getOutlets()) {
                        if (!Strings.isNullOrEmpty(outlet.getConnector())) {
                            connectors.add(outlet.getConnector());
                        }
                    }
                }
            }
        }
        return connectors;
    }

    /**
     * Maps each connector name through the plug label mapper. Connectors that map to the same
     * label collapse into one entry.
     */
    protected Set<String> mapPlugLabels(final Set<String> connectors) {
        final Set<String> mappedLabels = new HashSet<>();
        for (final String connector : connectors) {
            final String plugLabel = EvChargingPlugLabelMapper.getPlugLabel(connector);
            if (!connector.equals("")) {
                mappedLabels.add(plugLabel);
            }
        }
        return mappedLabels;
    }

    /**
     * Replaces only the stored POI details and leaves origin, state and enablement as they were.
     * When no listener is set, no refresh is signalled.
     */
    public void updateDetails(final ThirdPartyDetailsItem detailItem) {
        poiDetails = detailItem.getEvChargingPoiDetails();
        if (listener != null) {
            listener.onDataUpdated();
        }
    }

    /**
     * Must run before the send-to-car checks give meaningful results, because it sets the state
     * and enablement they read. It ends by storing the details through updateDetails.
     */
    public void loadDetails(final ThirdPartyDetailsItem detailItem,
                            final List<FeatureEnablement> featureEnablements,
                            final Double originLatitude,
                            final Double originLongitude) {
        this.originLatitude = originLatitude;
        this.originLongitude = originLongitude;
        sendToCarState = send2CarHelper.getSendToCarState(featureEnablements);
        // Looks up the enablement entry for the S2C_RIF feature by its enum name; sendToCar passes
        // this entry to the service dialog.
        enablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_RIF.name());
        updateDetails(detailItem);
    }

    /**
     * Callers subscribe here to receive the locations that sendToCar emits.
     */
    public PublishSubject<SendToCarLocation> getLocationSubject() {
        return locationSubject;
    }
}
