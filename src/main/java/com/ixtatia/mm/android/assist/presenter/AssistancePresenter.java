/*
 * Builds the content of an assistance screen and loads guide videos and warning lamps for the
 * vehicle whose VIN is stored in preferences, passing each result to the listener. Each load runs
 * on subscribeScheduler, delivers on observeScheduler and is registered with addSubscription, so
 * release() can clear them all through the base class. loadAssistance combines feature enablements
 * with the remote configuration and hands both to buildViewModel. buildViewModel turns activated
 * features into visibility flags and fills URLs and phone numbers from the configuration or from
 * built-in fallback values.
 */
package com.ixtatia.mm.android.assist.presenter;

import android.content.Context;

import androidx.core.util.Pair;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.assist.model.AssistanceViewModel;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.PhoneNumbers;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class AssistancePresenter extends BasePresenter<IAssistanceListener> {

    @Inject
    AppPreferences appPreferences;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    GuideVideoRepository guideVideoRepository;

    @Inject
    WarninglampRepository warninglampRepository;

    @Inject
    GatewayRepository gatewayRepository;

    public AssistancePresenter(Context context, IAssistanceListener listener) {
        super(context, listener);
    }

    /**
     * Returns the configured numbers unless the configuration or its numbers are missing, or both
     * the concierge and CAC numbers are null. If only one number is set, the set is kept as it is
     * and the other number stays null.
     */
    private PhoneNumbers resolvePhoneNumbers(Configuration configuration) {
        PhoneNumbers phoneNumbers = configuration == null ? null : configuration.getPhoneNumbers();
        if (phoneNumbers == null
                || (phoneNumbers.getConciergeNumber() == null && phoneNumbers.getCacNumber() == null)) {
            return PhoneNumbers.buildConfigFromFallbackValues();
        }

        return phoneNumbers;
    }

    /**
     * Unlike the phone numbers, any non-null Urls object is used even when some of its URLs are
     * null. Only a missing configuration or a missing Urls object switches to the fallback values.
     */
    private Urls resolveUrls(Configuration configuration) {
        Urls urls = configuration == null ? null : configuration.getUrls();

        if (urls == null) {
            return Urls.urlsFromFallbackValues();
        }

        return urls;
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields from the application's component. Every load reads these
        // fields, so they must be set before any load is called.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void loadGuideVideos() {
        addSubscription(
                guideVideoRepository
                        .loadVideos(appPreferences.getSelectedVin())
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(
                                response -> {
                                    // A successful but null emission is turned into a
                                    // NullPointerException and reported with the same message as a
                                    // real failure, so the listener handles both through one error
                                    // path.
                                    if (response != null) {
                                        listener.showGuideVideos(response);
                                    } else {
                                        listener.showError(
                                                new NullPointerException("GuideVideoResponse is null!"),
                                                "Guide videos can not be fetched");
                                    }
                                },
                                e -> listener.showError(e, "Guide videos can not be fetched")));
    }

    public void loadWarninglamps() {
        addSubscription(
                warninglampRepository
                        .getWarninglamps(appPreferences.getSelectedVin())
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(
                                warninglampResponse -> listener.showWarninglamps(warninglampResponse),
                                error -> listener.showError(error, "Warninglamps can not be fetched")));
    }

    public void loadAssistance() {
        // zip pairs the first enablement list with the first configuration and emits only after
        // both sources have emitted. If either source fails, no pair is built.
        addSubscription(Observable.zip(
                gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()),
                retrofitClientFactory
                        .getConfigurationRepository()
                        .getConfiguration(appPreferences.getSelectedVin()),
                Pair::new)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        featureConfigurationPair -> {
                            listener.showAssistance(buildViewModel(
                                    featureConfigurationPair.first, featureConfigurationPair.second));
                        },
                        error -> {
                            // A failure in either source still shows the screen, built from no
                            // enablements and no configuration, so the URLs and phone numbers come
                            // from the fallback values.
                            listener.showAssistance(buildViewModel(null, null));
                        }));
    }

    /**
     * Clears the subscriptions collected by addSubscription, which covers every load started in
     * this presenter.
     */
    public void release() {
        super.clearSubscriptions();
    }

    /**
     * Each visibility flag is true only when FeatureStatusUtil reports the named feature as
     * ACTIVATED; any other enablement hides that part.
     */
    AssistanceViewModel buildViewModel(List<FeatureEnablement> featureEnablements, Configuration configuration) {
        AssistanceViewModel viewModel = new AssistanceViewModel();
        Enablement dashBoardHelp = FeatureStatusUtil.getEnablement(featureEnablements, "DASHBOARD_HELP");
        Enablement howToVideos = FeatureStatusUtil.getEnablement(featureEnablements, "HOW_TO_VIDEOS");

        viewModel.setWarningLampsVisible(FeatureStatusUtil.getEnablement(featureEnablements, "DASHBOARD_HELP") == Enablement.ACTIVATED);
        viewModel.setHowToVideoVisible(FeatureStatusUtil.getEnablement(featureEnablements, "HOW_TO_VIDEOS") == Enablement.ACTIVATED);
        // The wrapper shows when either of its two buttons shows. For example, DASHBOARD_HELP
        // activated and HOW_TO_VIDEOS not activated gives warning lamps visible, videos hidden and
        // the wrapper visible.
        viewModel.setButtonWrapperVisible(dashBoardHelp == Enablement.ACTIVATED || howToVideos == Enablement.ACTIVATED);

        viewModel.setServiceAppointmentVisible(FeatureStatusUtil.getEnablement(featureEnablements, "ONLINE_BOOKING_REQUEST") == Enablement.ACTIVATED);
        viewModel.setDealerSearchVisible(FeatureStatusUtil.getEnablement(featureEnablements, "DEALER_SEARCH") == Enablement.ACTIVATED);
        viewModel.setAccidentClaimVisible(FeatureStatusUtil.getEnablement(featureEnablements, "ACCIDENT_CLAIM") == Enablement.ACTIVATED);
        viewModel.setAssistVisible(FeatureStatusUtil.getEnablement(featureEnablements, "PRODUCT_TAB_MBRACE") == Enablement.ACTIVATED);
        // This flag uses the enum name of ASSISTANCE_PHASE_1 as its key, while the other flags use
        // string literals.
        viewModel.setAssistanceAppLinkoutVisible(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ASSISTANCE_PHASE_1.name()) == Enablement.ACTIVATED);

        viewModel.setDealerSearchUrl(resolveUrls(configuration).getDealerSearchUrl());
        // The accident claim link is the only URL passed through
        // linkoutUrlProvider.buildVehicleUrl; the other URLs are set exactly as resolved.
        viewModel.setAccidentClaimUrl(linkoutUrlProvider.buildVehicleUrl(
                resolveUrls(configuration).getAccidentClaimUrl()));
        viewModel.setAppSupportUrl(resolveUrls(configuration).getAppSupportUrl());
        viewModel.setServiceAppointmentUrl(resolveUrls(configuration).getOnlineAppointment());
        viewModel.setConciergeActive(FeatureStatusUtil.getEnablement(featureEnablements, "CONCIERGE") == Enablement.ACTIVATED);
        // resolveUrls and resolvePhoneNumbers are called once per field, so a missing
        // configuration builds a new fallback set for each field.
        viewModel.setConciergeNumber(resolvePhoneNumbers(configuration).getConciergeNumber());
        viewModel.setCacNumber(resolvePhoneNumbers(configuration).getCacNumber());

        viewModel.setAssistanceAppLinkoutUrl(resolveUrls(configuration).getAssistanceUrl());

        return viewModel;
    }
}
