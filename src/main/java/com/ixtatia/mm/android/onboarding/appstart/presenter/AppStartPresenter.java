/*
 * Drives app start in three steps: a root check, then a splash shown while certificate pins and
 * the auth token load in the background, then one routing decision handed to the view. Two flags,
 * splashFinished and preloadComplete, are set from different callbacks, and whichever is set
 * second triggers navigateIfReady. When the pin load fails, the user's country is fetched, and a
 * sundown check may open the sundown screen directly, without going through the view. A view has
 * to be attached before checkRootStatus or startSplashFlow is called, because both use it.
 */
package com.ixtatia.mm.android.onboarding.appstart.presenter;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.onboarding.appstart.model.AppStartViewModel;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.CertificatePinningService;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.ForceAppUpdateException;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.TermsOfUseUtil;
import com.scottyab.rootbeer.RootBeer;

import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppStartPresenter extends BasePresenter<IAppStartListener> {

    @Inject
    RootBeer rootBeer;
    @Inject
    DeviceHelper deviceHelper;
    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    SundownRepository sundownRepository;
    @Inject
    OAuthService oAuthService;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    CertificatePinningService certificatePinningService;

    @Inject
    TermsOfUseUtil termsOfUseUtil;

    @Inject
    AppPreferences appPreferences;

    /**
     * Neither flag is ever reset, so once both are true, later calls to markSplashFinished or
     * onPreloadComplete navigate again.
     */
    private volatile boolean splashFinished = false;
    private volatile boolean preloadComplete = false;

    private void navigateIfReady() {
        if (preloadComplete && splashFinished) {
            AppStartViewModel viewModel = new AppStartViewModel();
            boolean termsAndConditionAreActual = termsOfUseUtil.areTermsAccepted() && !appPreferences.shouldShowTermsOfUse();
            // Terms that are accepted and not due for display give DRAWER when authenticated and
            // COACHING otherwise; any other case gives TERMS_OF_USE. For example, accepted terms
            // with no valid login give COACHING.
            viewModel.setViewToShow(termsAndConditionAreActual ? (oAuthService.isAuthenticated()
                    ? AppStartViewModel.ViewToShow.DRAWER
                    : AppStartViewModel.ViewToShow.COACHING) : AppStartViewModel.ViewToShow.TERMS_OF_USE);
            // The market checks run afterwards and overwrite that choice. Disabled is checked
            // last, so a market that is both sundown and disabled gives MARKET_DISABLED.
            if (appPreferences.isMarketSundown()) {
                viewModel.setViewToShow(AppStartViewModel.ViewToShow.MARKET_DISABLED_SUNDOWN);
            }
            if (appPreferences.isMarketDisabled()) {
                viewModel.setViewToShow(AppStartViewModel.ViewToShow.MARKET_DISABLED);
            }

            if (view == null) {
                Logger.error("AppStartListener is null.");
                return;
            }

            view.navigateTo(viewModel);
        }
    }

    private void checkAuthentication() {
        // Success and failure both complete the preload, so a failed token refresh does not block
        // start-up; the authentication state read in navigateIfReady then picks the screen.
        addSubscription(oAuthService.ensureValidToken()
                .first()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(t -> onPreloadComplete(), e -> onPreloadComplete()));
    }

    private void preloadData() {
        addSubscription(retrofitClientFactory.getConfigurationRepository().getCertificatePins()
                .first()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(
                        t -> {
                            certificatePinningService.updatePins(t);
                            if (BuildConfig.DEBUG_FEATURES_ENABLED) {
                                view.onDebugDataLoaded();
                            }
                            // The token check starts only after the pins load, so on this path
                            // preloadComplete cannot be set before that.
                            checkAuthentication();
                            resetPreferences();
                        },
                        e->{
                            // The country lookup runs for every failure, including a forced
                            // update, before the retry decision.
                            fetchCountryCode();
                            if (e instanceof ForceAppUpdateException) {
                                // A forced update stops here, with no retry dialog and no
                                // navigation.
                                return;
                            }
                            view.onPreloadError(e, this::startSplashFlow);
                        }));
    }

    /**
     * Clears six per-session shown flags after each successful pin load.
     */
    private void resetPreferences() {
        appPreferences.setSessionNoticeShown(false);
        appPreferences.setSessionPromptShown(false);
        appPreferences.setSessionBannerShown(false);
        appPreferences.setSessionHintShown(false);
        appPreferences.setSessionOverlayShown(false);
        appPreferences.setSessionMessageShown(false);
    }

    @Override
    protected void injectDependencies() {
        // Without an application instance, injection is skipped and the injected fields stay null.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void fetchCountryCode() {
        addSubscription(gatewayRepository.getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .first()
            .subscribe(user ->
                checkSundownStatus(user.getAccountCountryCode()), throwable -> {
                    // The fallback order when the user can't be loaded is the stored user country,
                    // then the market country, then the device locale. For example, with no user
                    // country and a market country of DE, DE is checked.
                    String country = "";
                    if (!Strings.isNullOrEmpty(appPreferences.getUserCountry())) {
                        country = appPreferences.getUserCountry();
                    } else if (!Strings.isNullOrEmpty(appPreferences.getMarketCountry())) {
                        country = appPreferences.getMarketCountry();
                    } else {
                        country = Locale.getDefault().getCountry();
                    }
                    if (country != null) {
                        checkSundownStatus(country);
                    }
            }));
    }


    public void checkRootStatus() {
        // A rooted device goes straight to the splash only when the device helper allows root;
        // otherwise the rooted flag is stored and the flow waits for the user's continue.
        if (rootBeer.isRooted() && !deviceHelper.isRootAllowed()) {
            appPreferences.setDeviceRooted(true);
            view.showRootDetection();
        } else {
            appPreferences.setDeviceRooted(false);
            startSplashFlow();
        }
    }

    private void onPreloadComplete() {
        preloadComplete = true;
        navigateIfReady();
    }

    public void markSplashFinished() {
        splashFinished = true;
        navigateIfReady();
    }

    public void startSplashFlow() {
        if(termsOfUseUtil.areTermsAccepted()) {
            preloadData();
        } else {
            // Without accepted terms nothing is preloaded, so navigation waits only for the splash
            // and then routes to terms of use, unless a market flag overrides it.
            preloadComplete = true;
        }
        view.showSplash();
    }

    private void checkSundownStatus(String countryCode) {
        addSubscription(sundownRepository.getSundownStatus(countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .first()
            .subscribe(sundownResponse -> {
                // A null active value leaves the stored sundown state untouched.
                if (sundownResponse.getActive() != null) {
                    appPreferences.setMarketSundown(!sundownResponse.getActive());
                    if (!sundownResponse.getActive()) {
                        String storeUrl = sundownResponse.getStoreUrl();
                        if (!Strings.isNullOrEmpty(storeUrl)) {
                            appPreferences.setStoreUrl(storeUrl);
                        }
                        // Started from the application context, so it does not depend on a view
                        // being attached.
                        SundownPhaseTwoActivity.start(OscarApplication
                                .getInstance()
                                .getBaseContext());
                    }
                }
            }, Logger::error));
    }

}
