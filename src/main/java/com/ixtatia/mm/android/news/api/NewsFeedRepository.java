/*
 * Builds the news feed request from the selected topic ids, the locale's language and the account
 * country, and keeps one cached observable of it. getNewsFeed rebuilds that observable when none
 * is held, when the last load was marked failed, or when the default locale differs from the one
 * it was built for. Otherwise it hands back the same observable, so its subscribers share one
 * response. getNewsFeed and the two setters are synchronized on the instance, so the three cache
 * fields change together.
 */
package com.ixtatia.mm.android.news.api;

import android.text.TextUtils;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.news.model.NewsFeed;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.Locale;

import rx.Observable;

/**
 * The news feed of the user's selected topics. The feed is fetched once and replayed until a
 * load failed, the device locale changed or the cache was cleared.
 */
public class NewsFeedRepository {

    private final AppPreferences appPreferences;
    private final NewsFeedSettingsRepository newsFeedSettingsRepository;
    private final GatewayRepository gatewayRepository;
    private final RetrofitClientFactory retrofitClientFactory;
    private final LanguageHelper languageHelper;

    /**
     * Because of cache(), this replays its result to every later subscriber once it has run. Null
     * means the next getNewsFeed builds a new one.
     */
    private Observable<NewsFeed> cachedNewsFeed;
    /**
     * The locale the cached feed was built for; its language goes into the request as the language
     * parameter.
     */
    private Locale feedLocale;
    /**
     * Set by the feed's doOnError or by callers, and cleared whenever a new feed is built.
     */
    private boolean loadingFailed;

    public NewsFeedRepository(AppPreferences appPreferences,
                              NewsFeedSettingsRepository newsFeedSettingsRepository,
                              GatewayRepository gatewayRepository,
                              RetrofitClientFactory retrofitClientFactory,
                              LanguageHelper languageHelper) {
        this.appPreferences = appPreferences;
        this.newsFeedSettingsRepository = newsFeedSettingsRepository;
        this.gatewayRepository = gatewayRepository;
        this.retrofitClientFactory = retrofitClientFactory;
        this.languageHelper = languageHelper;
    }

    public synchronized Observable<NewsFeed> getNewsFeed() {
        // Example: a feed built for de_DE, then the user switches to en_US. equals fails, so a
        // feed in en is built even though nothing failed. Before the first build, feedLocale is
        // null and equals is false.
        if (cachedNewsFeed == null || loadingFailed || !Locale.getDefault().equals(feedLocale)) {
            loadingFailed = false;
            feedLocale = Locale.getDefault();
            // first() takes only the current topic selection, so later topic emissions don't fetch
            // again. Topic ids a, b and c become "a,b,c", and an empty selection sends null
            // instead of an empty string. The lambda reads the feedLocale field when the request
            // runs, and nothing is fetched until something subscribes.
            cachedNewsFeed = newsFeedSettingsRepository.loadSelectedTopicIds()
                    .first()
                    .flatMap(topicIds -> retrofitClientFactory.getRetrofitClient(NewsFeedRetrofitClient.class)
                            .flatMap(client -> client.getNewsFeed(feedLocale.getLanguage(),
                                    appPreferences.getAccountCountryCode(),
                                    topicIds.isEmpty() ? null : TextUtils.join(",", topicIds))))
                    .doOnError(throwable -> setLoadingFailed(true))
                    .cache();
        }
        return cachedNewsFeed;
    }

    /**
     * The article with the given id from a freshly loaded feed; an error when the feed has none.
     */
    public Observable<NewsArticle> getArticle(String id) {
        // Dropping the cache makes the next line build a new feed, so the article is looked up in
        // a fresh load and not in an older one.
        clearCache();
        return getNewsFeed().flatMap(newsFeed -> {
            if (newsFeed.getArticles() != null) {
                for (NewsArticle article : newsFeed.getArticles()) {
                    if (id.equals(article.getId())) {
                        return Observable.just(article);
                    }
                }
            }
            // Reached when articles is null or no id matches. This error arises downstream of the
            // cached feed, so it does not set loadingFailed.
            return Observable.error(new Exception(String.format("article (id = %s) not found", id)));
        });
    }

    /**
     * Marks the last load as failed, so the next getNewsFeed fetches again.
     */
    public synchronized void setLoadingFailed(boolean loadingFailed) {
        this.loadingFailed = loadingFailed;
    }

    /**
     * Only the next getNewsFeed is affected; subscribers that already hold the old observable keep
     * it.
     */
    public synchronized void clearCache() {
        cachedNewsFeed = null;
    }
}
