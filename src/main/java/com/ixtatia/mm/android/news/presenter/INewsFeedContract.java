/*
 * Pairs the feed presenter's single load call with a listener that receives either the articles or
 * the failure.
 */
package com.ixtatia.mm.android.news.presenter;

import com.ixtatia.mm.android.news.model.NewsArticle;

import java.util.List;

public interface INewsFeedContract {

    interface INewsFeedListener {
        void showArticles(List<NewsArticle> articles);

        void onNewsFeedFailed(Throwable throwable);
    }

    interface INewsFeedPresenter {
        void loadNewsFeed();
    }
}
