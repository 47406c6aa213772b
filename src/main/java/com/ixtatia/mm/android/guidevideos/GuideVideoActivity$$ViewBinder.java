/*
 * Connects a GuideVideoActivity to its layout. bind creates an InnerUnbinder, and its constructor
 * looks up each required view by id, stores it in the activity's fields and attaches debounced
 * click listeners that forward to the activity's back, info and profile handlers. unbind reverses
 * this by nulling the activity's view fields and detaching the listeners, and it can succeed only
 * once per bind.
 */
package com.ixtatia.mm.android.guidevideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;

public class GuideVideoActivity$$ViewBinder<T extends GuideVideoActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly in the InnerUnbinder constructor, so a missing id fails at bind
    // time rather than at first use.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideVideoActivity> implements Unbinder {
    protected T activity;

    /**
     * These views are kept only so unbind can remove their click listeners; the info and profile
     * buttons have no field on the activity.
     */
    private View backButtonView;

    private View infoButtonView;

    private View profileButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      activity = target;

      target.videoArticlesContainer = finder.findRequiredViewAsType(source, R.id.video_articles_container, "field 'videoArticlesContainer'", LinearLayout.class);
      View view;
      // One lookup serves both the backButton field and the click listener; the description string
      // is used only in the error raised when the id is absent.
      view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
      target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
      backButtonView = view;
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackButtonClick(v);
        }
      });
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'", CircleBadgeView.class);
      target.videoArticlesRootView = finder.findRequiredViewAsType(source, R.id.guide_article_root_view, "field 'videoArticlesRootView'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onInfoButtonClick'");
      infoButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onInfoButtonClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onProfileButtonClick'");
      profileButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onProfileButtonClick(v);
        }
      });
    }
  

    @Override
    public void unbind() {
      T target = this.activity;
      // A null activity means unbind already ran, so a second call throws instead of touching
      // references that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoArticlesContainer = null;
      target.backButton = null;
      target.toolbar = null;
      target.toolbarTitle = null;
      target.txtProfileIconCircleBadge = null;
      target.videoArticlesRootView = null;

      // Listeners are detached before the references are dropped, so these views no longer call
      // back into the activity.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      infoButtonView.setOnClickListener(null);
      infoButtonView = null;
      profileButtonView.setOnClickListener(null);
      profileButtonView = null;

      this.activity = null;
    }
}
}
