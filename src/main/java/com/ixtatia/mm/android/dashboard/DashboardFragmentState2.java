/*
 * Shows a dashboard screen with a paged carousel of top news, a fallback image when there is no
 * news, a short welcome banner and shortcut buttons. Visibility and content follow a
 * State2Presenter, which calls back through IState2Listener methods such as showNewsArticles,
 * setProductsVisible and showMessage. The view fields are filled by Butter Knife in onCreateView.
 * The presenter is created in onViewCreated. onResume asks the presenter for app sections and
 * news, and onPause stops it. Button clicks either pass a HeroPageType to a listener set by the
 * host or start an activity.
 */
package com.ixtatia.mm.android.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.dashboard.listener.IHeroPageSelectionListener;
import com.ixtatia.mm.android.dashboard.presenter.IState2Listener;
import com.ixtatia.mm.android.dashboard.presenter.State2Presenter;
import com.ixtatia.mm.android.news.NewsArticleActivity;
import com.ixtatia.mm.android.news.model.NewsArticle;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.view.blurview.RealtimeBlurView;

import java.util.List;

import javax.inject.Inject;

public class DashboardFragmentState2 extends BaseOscarFragment implements IState2Listener {
    @Inject
    ImageService imageService;
    @Inject
    EasterEggHelper easterEggHelper;
    /**
     * Filled by the view binder in onCreateView; they are null before that and after unbind.
     */
    FrameLayout viewPagerWrapper;
    LinearLayout welcomeView;
    ViewPager pager;
    ViewPagerIndicator pagerIndicator;
    ImageView fallbackImage;
    TextView tvAddress;
    LinearLayout addVehicleButton;
    LinearLayout fromToButton;
    LinearLayout productsButton;

    /**
     * Created in onViewCreated; onPause, onResume and the debug long-click handlers call it
     * without a null check, so they rely on that call having happened.
     */
    private State2Presenter presenter;
    /**
     * Set by the host; while it is null the explore and from-to buttons do nothing.
     */
    private IHeroPageSelectionListener heroPageSelectionListener;

    /**
     * Shows the banner, plays animOut, waits three seconds, plays animIn and then hides the
     * banner. One listener serves both animations.
     */
    private void showWelcomeAnimation() {
        welcomeView.setVisibility(View.VISIBLE);
        final Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.ios_toast_down);
        final Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.ios_toast_up);
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both animations share this listener, so the finished animation is compared with
                // animOut to tell the first phase from the last.
                if (animation.equals(animOut)) {
                    // The 3000 ms delay is how long the banner stays visible between the two
                    // animations.
                    new Handler().postDelayed(() -> welcomeView.startAnimation(animIn), 3000);
                } else {
                    welcomeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        animOut.setAnimationListener(listener);
        animIn.setAnimationListener(listener);
        welcomeView.startAnimation(animOut);
    }

    /**
     * Returns without doing anything when the fragment is detached, because the article intent
     * needs the activity as its context.
     */
    private void openNewsArticle(NewsArticle article) {
        if (getActivity() == null) return;
        getActivity().startActivity(NewsArticleActivity.createArticleIntent(getActivity(), article, false));
    }

    /**
     * A non-empty list fills the pager and shows its indicator. A null or empty list hides both
     * and shows the fallback hero image instead.
     */
    private void showTopNews(List<NewsArticle> articles) {
        if (articles != null && !articles.isEmpty()) {
            // ViewPager keeps this many pages alive on each side of the current one, so with up to
            // seven articles every page stays inflated.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(new State2TopNewsPagerAdapter(articles));

            pager.setVisibility(View.VISIBLE);
            pagerIndicator.setViewPager(pager);
            pagerIndicator.setVisibility(View.VISIBLE);

            fallbackImage.setVisibility(View.GONE);
        } else {
            pager.setVisibility(View.GONE);
            pagerIndicator.setVisibility(View.GONE);

            fallbackImage.setVisibility(View.VISIBLE);
            fallbackImage.setImageDrawable(getResources().getDrawable(R.drawable.fallback_hero_image));
            fallbackImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fallbackImage.setAdjustViewBounds(true);

        }
    }

    /**
     * For debug use, a long press on the given page or on the fallback image asks the presenter to
     * load the user profile. It runs once per debug page, and each run sets the fallback image's
     * listener again.
     */
    private void setLongClickDebugHandler(View view) {
        view.setOnLongClickListener(v -> {
            presenter.loadUserProfile();
            return true;
        });
        fallbackImage.setOnLongClickListener(v -> {
            presenter.loadUserProfile();
            return true;
        });
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void updateTitle() {
        if (getActivity() != null) {
            getActivity().setTitle(AppResources.getString(R.string.DrawerNavigation_Home_Android));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_state2, container, false);
        // Binding happens before the view is returned, so later lifecycle callbacks find the view
        // fields set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after the views exist and gets this fragment as its listener,
        // so its callbacks can touch the bound views.
        presenter = new State2Presenter(getContext(), this);
    }

    public void setHeroPageSelectionListener(IHeroPageSelectionListener listener) {
        this.heroPageSelectionListener = listener;
    }

    @Override
    public void setFirstState(Boolean firstState) {
        // Passing a null Boolean throws on unboxing; true shows the add-vehicle button and false
        // removes it from layout.
        addVehicleButton.setVisibility(firstState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewsArticles(List<NewsArticle> articles) {
        showTopNews(articles);
    }

    @Override
    public void setNewsVisible(Boolean visible) {
        // The host activity must be a DrawerActivity or this cast throws. The update is skipped
        // while detached or finishing.
        DrawerActivity activity = (DrawerActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showNewsEnabled(visible);
        }
    }

    @Override
    public void showLinkMessage(String csv, String json) {
        easterEggHelper.showDeviceIds(getContext(), csv, json);
    }

    @Override
    public void setProductsVisible(Boolean visible) {
        DrawerActivity activity = (DrawerActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showProductsEnabled(visible);
        }
        // The button follows the flag even when the activity update above was skipped.
        productsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // The message is ignored while detached; otherwise it goes into the banner text before the
        // banner animates in.
        if (getActivity() == null) return;
        tvAddress.setText(message);
        showWelcomeAnimation();
    }

    @Override
    public void setMobilityVisible(Boolean visible) {
        DrawerActivity activity = (DrawerActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showMobilityEnabled(visible);
        }
        fromToButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onBtnExploreClicked() {
        if (heroPageSelectionListener != null) {
            heroPageSelectionListener.onHeroPageSelected(HeroPageType.PRODUCTS);
        }
    }

    public void onBtnFromToClicked() {
        if (heroPageSelectionListener != null) {
            heroPageSelectionListener.onHeroPageSelected(HeroPageType.MOBILITY);
        }
    }

    public void onButtonAddVehicleClicked() {
        Intent intent = new Intent(getActivity(), AddNewOrOrderedVehicleActivity.class);
        // NEW_TASK starts the activity as a new task. The call below is skipped if the fragment is
        // detached.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        // The presenter is stopped before the superclass pause runs.
        presenter.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is dismissed before new data is requested; sections are asked for
        // before news.
        dismissLoadingDialog();
        presenter.loadAppSections();
        presenter.loadNews();
    }

    /**
     * Inflates one page per article. Each page's root view is also the key object ViewPager keeps
     * for it, which is why destroyItem removes that object and isViewFromObject compares by
     * identity.
     */
    private class State2TopNewsPagerAdapter extends PagerAdapter {

        private List<NewsArticle> articles;

        State2TopNewsPagerAdapter(List<NewsArticle> articles) {
            this.articles = articles;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (articles == null) {
                return 0;
            } else {
                return articles.size();
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(container
                    .getContext())
                    .inflate(R.layout.dashboard_state2_news_fragment, container, false);

            ImageView newsImage = view.findViewById(R.id.iv_dash2_news_image);
            TextView newsTitle = view.findViewById(R.id.tv_dash2_title_top_news);
            // Pages get content only when articles exist; otherwise the inflated layout is added
            // empty.
            if (articles != null && !articles.isEmpty()) {
                newsTitle.setText(articles.get(position).getTitle());
                newsTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Once the title is laid out, the blur view takes over the title's height.
                        newsTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View blurView = (RealtimeBlurView) view.findViewById(R.id.tv_dash2_blurview);
                        ViewGroup.LayoutParams params = blurView.getLayoutParams();
                        // Example: a title laid out 120 px tall gives the blur view a height of
                        // 120 px, so the blur covers exactly the title.
                        params.height = newsTitle.getHeight();
                        blurView.setLayoutParams(params);
                        blurView.requestLayout();
                    }
                });
                imageService.loadImage(articles.get(position).getImageUrl(), newsImage, R.drawable.img_car_dark);

                // The lambda captures this page's position, so a click opens the article shown on
                // that page.
                view.setOnClickListener(v -> DashboardFragmentState2.this.openNewsArticle(articles.get(position)));

                if (BuildConfiguration.isDebug()) {
                    DashboardFragmentState2.this.setLongClickDebugHandler(view);
                }
            }
            // The page must be added to the container before it is returned as its key.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, Object object) {
            // Pages are matched by reference, because instantiateItem returns the page view
            // itself.
            return view == object;
        }
    }
}
