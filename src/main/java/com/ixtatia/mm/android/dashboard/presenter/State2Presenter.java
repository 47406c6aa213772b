/*
 * Drives the second dashboard state. It loads section visibility and add-vehicle enablement, the
 * user's link message and the news feed, and passes each result to the IState2Listener on the
 * observe scheduler. Each load registers its subscription through addSubscription. loadNews always
 * ends by requesting a salutation, whether the feed loads or fails, and userRequested limits that
 * user lookup to one per presenter. The load methods dereference the injected fields, so
 * injectDependencies must have run first.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import android.content.Context;

import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.news.model.NewsFeed;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;

public class State2Presenter extends BasePresenter<IState2Listener> {

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    NewsFeedRepository newsFeedRepository;

    @Inject
    AppPreferences appPreferences;

    @Inject
    GatewayRepository gatewayRepository;

    /**
     * Set before the first salutation subscription and never cleared in this class, so repeated
     * loadNews calls fetch the user for the greeting only once.
     */
    private boolean userRequested = false;

    public State2Presenter(Context context, IState2Listener listener) {
        super(context, listener);
    }

    public void loadAppSections() {

        // zip pairs the app sections with the enablements, which are first reduced to the
        // ADD_VEHICLE feature's Enablement, and emits only once both sources have emitted. The
        // first state is shown only when that value is ACTIVATED. If either source fails, the
        // error goes to networkFailureToastHandler and no setter runs.
        Subscription subscription = Observable.zip(gatewayRepository.getAppSections(""),
                                                   gatewayRepository.getFeatureEnablements("").map(features -> FeatureStatusUtil.getEnablement(features, Feature.FeatureName.ADD_VEHICLE.name())),
                                                   Pair::new)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnNext(appSectionAndFeatureEnablement -> listener.setMobilityVisible(appSectionAndFeatureEnablement.getFirst().getMobilityEnabled()))
            .doOnNext(appSectionAndFeatureEnablement -> listener.setProductsVisible(appSectionAndFeatureEnablement.getFirst().getProductsEnabled()))
            .doOnNext(appSectionAndFeatureEnablement -> listener.setNewsVisible(appSectionAndFeatureEnablement.getFirst().getNewsEnabled()))
            .doOnNext(appSectionAndFeatureEnablement -> listener.setFirstState(appSectionAndFeatureEnablement.getSecond() == Enablement.ACTIVATED))
            .subscribe(appSectionAndFeatureEnablement -> Logger.debug("Successfully loaded AppSections and AddNewVehicle-FeatureEnablement!"),
                       networkFailureToastHandler);

        addSubscription(subscription);
    }

    public void loadUserProfile() {

        // first() delivers a single user; a stream that completes without one ends in an error
        // that is only logged.
        Subscription subscription = gatewayRepository.getUser()
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
            .first()
            .subscribe(user -> listener.showLinkMessage(user.getCiamId(), appPreferences.getLinkMessagePreference()), Logger::error);

        addSubscription(subscription);
    }

    public void loadNews() {

        // Both branches end with loadUserForSalutation, so the greeting appears even when news
        // fails. On failure the repository is flagged as failed and the listener gets null instead
        // of a list.
        Subscription subscription = newsFeedRepository.getNewsFeed()
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
            .subscribe(newsFeed -> {
                           listener.showNewsArticles(filterTopNews(newsFeed));
                           loadUserForSalutation();
                       },
                       throwable -> {
                           networkFailureToastHandler.call(throwable);
                           newsFeedRepository.setLoadingFailed(true);
                           listener.showNewsArticles(null);
                           loadUserForSalutation();
                       });

        addSubscription(subscription);
    }

    private void loadUserForSalutation() {

        if (!userRequested) {

            userRequested = true;
            // A failed user lookup still shows the greeting, built without a name.
            Subscription subscription = gatewayRepository.getUser()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .first()
                .subscribe(user -> listener.showMessage(buildSalutation(user)), e -> listener.showMessage(buildSalutation(null)));

            addSubscription(subscription);
        }
    }

    private List<NewsArticle> filterTopNews(NewsFeed newsFeed) {

        // A null feed yields null, the same value the error path passes to showNewsArticles.
        if (newsFeed == null) {
            return null;
        }

        List<NewsArticle> topNewsArticles = new ArrayList<>();

        // Keeps feed order and stops after four top-news articles. For example, with top flags on
        // articles one, three, four, five and six, the result is articles one, three, four and
        // five.
        Stream.of(newsFeed.getArticles())
            .filter(NewsArticle::isTopNews)
            .limit(4)
            .forEach(topNewsArticles::add);

        return topNewsArticles;
    }

    private String buildSalutation(User user) {

        String salutation = context.getResources().getString(R.string.Dashboard_State2_Salutation);

        // set default salutation, display fallback salutation if no user name is set
        if (user != null) {
            // For a zh_TW default locale the name goes before the salutation text, otherwise after
            // it. With text S and name N this gives "N S!" or "S N!", and a null user or empty
            // name gives "S!".
            if (!Strings.isNullOrEmpty(user.getFormattedName()) && Locale.getDefault().getCountry().contentEquals("TW") && Locale.getDefault().getLanguage()
                .contentEquals("zh")) {
                salutation = user.getFormattedName() + " " + salutation;
            } else if (!Strings.isNullOrEmpty(user.getFormattedName())) {
                salutation = salutation + " " + user.getFormattedName();
            }
        }

        // added exclamation mark to the end
        salutation = salutation + "!";

        return salutation;
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields from the application's component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }
}
