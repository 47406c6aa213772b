/*
 * Subscribes to the repository's feed on the presenter's schedulers and hands the listener either
 * a list of articles or the error. A feed whose articles are null reaches the listener as an empty
 * list, not null.
 */
package com.ixtatia.mm.android.news.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the news feed of the user's topics for the news page of the drawer.
 */
public class NewsFeedPresenter extends BasePresenter<INewsFeedContract.INewsFeedListener>
        implements INewsFeedContract.INewsFeedPresenter {

    @Inject
    NewsFeedRepository newsFeedRepository;

    @Inject
    NewsFeedSettingsRepository newsFeedSettingsRepository;

    @Inject
    AppPreferences appPreferences;

    public NewsFeedPresenter(Context context, INewsFeedContract.INewsFeedListener listener) {
        super(context, listener);
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * A failed load is marked on the repository, so the next load fetches again.
     */
    @Override
    public void loadNewsFeed() {
        // getNewsFeed may return the cached observable. A second load with no failure or locale
        // change in between then replays the earlier result without fetching.
        addSubscription(newsFeedRepository.getNewsFeed()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(newsFeed -> {
                    List<NewsArticle> articles = newsFeed.getArticles();
                    // Example: a response without results gives null articles, and the listener
                    // gets a new empty ArrayList.
                    listener.showArticles(articles != null ? articles : new ArrayList<>());
                }, throwable -> {
                    // This is marked before the listener is told, so a retry started from
                    // onNewsFeedFailed builds a new request.
                    newsFeedRepository.setLoadingFailed(true);
                    listener.onNewsFeedFailed(throwable);
                }));
    }
}
