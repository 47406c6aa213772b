/*
 * Callbacks for a dashboard state: it receives news articles, shows or hides the news, products
 * and mobility sections, displays plain or linked messages and sets a first-state flag.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.news.model.NewsArticle;

import java.util.List;

public interface IState2Listener {

    void setFirstState(Boolean isFirstState);

    void showNewsArticles(List<NewsArticle> newsArticles);

    void setNewsVisible(Boolean userFeatureNewsEnabled);

    void showLinkMessage(String resourceString, String url);

    void setProductsVisible(Boolean userFeatureProductsEnabled);

    void showMessage(String message);

    void setMobilityVisible(Boolean userFeatureMobilityEnabled);
}
