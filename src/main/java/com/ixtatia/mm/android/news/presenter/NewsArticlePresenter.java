/*
 * Chains two subscriptions: the token check comes first, and only when it emits does loadArticle
 * ask the repository for the article. Both subscribe on the presenter's subscribe scheduler and
 * report on its observe scheduler. Each one is registered through addSubscription.
 */
package com.ixtatia.mm.android.news.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.util.BasePresenter;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Fetches a hot-news article by id (from a push) for NewsArticleActivity. The session is renewed
 * first; without one the user is sent to the login.
 */
public class NewsArticlePresenter extends BasePresenter<INewsArticleContract.INewsArticleListener>
        implements INewsArticleContract.INewsArticlePresenter {

    @Inject
    NewsFeedRepository newsFeedRepository;

    @Inject
    OAuthService oAuthService;

    public NewsArticlePresenter(Context context, INewsArticleContract.INewsArticleListener listener) {
        super(context, listener);
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void fetchHotnews(String hotnewsId) {
        // first() takes a single token, so loadArticle runs at most once per call. Any error,
        // including an empty token stream, leads to navigateToLogin.
        addSubscription(oAuthService.ensureValidToken()
                .first()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(token -> loadArticle(hotnewsId), throwable -> {
                    Logger.error(throwable);
                    listener.navigateToLogin();
                }));
    }

    private void loadArticle(String hotnewsId) {
        // A failed load and an id missing from the feed both end in onHotnewsFetchFailed with the
        // id that was asked for.
        addSubscription(newsFeedRepository.getArticle(hotnewsId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(listener::showArticle, throwable -> listener.onHotnewsFetchFailed(hotnewsId)));
    }
}
