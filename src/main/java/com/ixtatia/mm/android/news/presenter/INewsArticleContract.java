package com.ixtatia.mm.android.news.presenter;

import com.ixtatia.mm.android.news.model.NewsArticle;

public interface INewsArticleContract {

    /**
     * A fetched article ends in showArticle or onHotnewsFetchFailed; a session that can't be
     * renewed ends in navigateToLogin.
     */
    interface INewsArticleListener {
        void showArticle(NewsArticle article);

        void onHotnewsFetchFailed(String hotnewsId);

        void navigateToLogin();
    }

    interface INewsArticlePresenter {
        void fetchHotnews(String hotnewsId);
    }
}
