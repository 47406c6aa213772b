/*
 * Inflates the feed layout and creates a NewsFeedPresenter with itself as the listener; onResume
 * asks the presenter to load and onPause stops it. The presenter answers through showArticles or
 * onNewsFeedFailed, and both rebuild the article container from scratch, so only the latest answer
 * stays on screen. Images are loaded through the injected ImageService.
 */
package com.ixtatia.mm.android.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.news.presenter.INewsFeedContract;
import com.ixtatia.mm.android.news.presenter.NewsFeedPresenter;
import com.ixtatia.mm.android.util.ImageService;

import java.util.List;

import javax.inject.Inject;

/**
 * The news page of the drawer: the articles of the user's topics; a tap opens the article.
 */
public class NewsFeedFragment extends BaseOscarFragment implements INewsFeedContract.INewsFeedListener {

    /**
     * Filled when injectDependencies runs, and must be set before showArticles loads the first
     * image.
     */
    @Inject
    ImageService imageService;

    private LinearLayout articleContainer;
    private TextView emptyText;
    private NewsFeedPresenter presenter;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.DrawerNavigation_News_Android;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_feed_fragment, container, false);
        articleContainer = view.findViewById(R.id.news_feed_container);
        emptyText = view.findViewById(R.id.news_feed_empty);
        // A new presenter comes with each new view, bound to the current activity.
        presenter = new NewsFeedPresenter(getActivity(), this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back from an opened article fetches the feed again.
        presenter.loadNewsFeed();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override
    public void showArticles(List<NewsArticle> articles) {
        // Clearing first keeps a reload from stacking a second copy of each article.
        articleContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (NewsArticle article : articles) {
            // Inflated with attachToRoot false, so the item gets the container's layout params but
            // is added only once, below.
            View item = inflater.inflate(R.layout.news_feed_item, articleContainer, false);
            imageService.loadImage(article.getImageUrl(), (ImageView) item.findViewById(R.id.news_item_image));
            ((TextView) item.findViewById(R.id.news_item_title)).setText(article.getTitle());
            ((TextView) item.findViewById(R.id.news_item_shortdesc)).setText(article.getShortdesc());
            item.setOnClickListener(v -> startActivity(
                    NewsArticleActivity.createArticleIntent(getActivity(), article, false)));
            articleContainer.addView(item);
        }
        // The text is reset each time because an earlier failure may have left the loading-failed
        // message in the view.
        emptyText.setText(R.string.Newsfeed_NoArticles);
        emptyText.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNewsFeedFailed(Throwable throwable) {
        articleContainer.removeAllViews();
        emptyText.setText(R.string.Newsfeed_LoadingFailed);
        emptyText.setVisibility(View.VISIBLE);
    }
}
