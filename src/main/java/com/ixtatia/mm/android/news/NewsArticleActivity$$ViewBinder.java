/*
 * Binds the view fields of a NewsArticleActivity to views in its layout for Butter Knife, and
 * later clears them. bind returns an InnerUnbinder whose constructor looks up each view by
 * resource id and assigns it, cast to the field's type, to the target. The same object's unbind
 * sets those fields back to null and can succeed only once.
 */
package com.ixtatia.mm.android.news;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.view.CircleBadgeView;

/**
 * T is bounded to NewsArticleActivity so the binder can write that activity's package-visible view
 * fields directly.
 */
public class NewsArticleActivity$$ViewBinder<T extends com.ixtatia.mm.android.news.NewsArticleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so binding and unbinding share the one
    // object that holds the target.
    return new NewsArticleActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixtatia.mm.android.news.NewsArticleActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if the id is missing from source or the view has another type,
      // the Finder throws with the quoted field name in the message, and binding stops there with
      // the later fields left unset.
      target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
      target.linkBox = finder.findRequiredViewAsType(source, R.id.link_box, "field 'linkBox'", LinearLayout.class);
      target.pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
      target.pagerIndicator = finder.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'pagerIndicator'", ViewPagerIndicator.class);
      target.viewPagerWrapper = finder.findRequiredViewAsType(source, R.id.view_pager_wrapper, "field 'viewPagerWrapper'", FrameLayout.class);
      target.newsArticleRootView = finder.findRequiredViewAsType(source, R.id.news_article_root_view, "field 'newsArticleRootView'", ScrollView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webview_single_video, "field 'webView'", WebView.class);
      target.webViewSubtitle = finder.findRequiredViewAsType(source, R.id.video_subtitle, "field 'webViewSubtitle'", TextView.class);
      target.toolbarTitleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleView'", TextView.class);
      target.toolbarBackButton = finder.findRequiredViewAsType(source, R.id.back_button, "field 'toolbarBackButton'", ImageView.class);
      target.toolbarProfileButton = finder.findRequiredViewAsType(source, R.id.toolbar_profile, "field 'toolbarProfileButton'", ImageView.class);
      target.toolbarInfoButton = finder.findRequiredViewAsType(source, R.id.toolbar_info, "field 'toolbarInfoButton'", ImageView.class);
      target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'", CircleBadgeView.class);
    }
  

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and the clearing below act on the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field means the activity no longer holds these views once unbinding is done.
      target.image = null;
      target.title = null;
      target.content = null;
      target.linkBox = null;
      target.pager = null;
      target.pagerIndicator = null;
      target.viewPagerWrapper = null;
      target.newsArticleRootView = null;
      target.webView = null;
      target.webViewSubtitle = null;
      target.toolbarTitleView = null;
      target.toolbarBackButton = null;
      target.toolbarProfileButton = null;
      target.toolbarInfoButton = null;
      target.txtProfileIconCircleBadge = null;

      // Cleared last, so a second unbind throws at the check above instead of clearing again.
      this.target = null;
    }
}
}
