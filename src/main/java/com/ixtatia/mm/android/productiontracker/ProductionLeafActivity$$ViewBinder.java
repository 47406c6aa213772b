/*
 * Connects ProductionLeafActivity's view fields and click handlers to its layout, and later
 * disconnects them. bind creates an InnerUnbinder whose constructor looks up each view by id,
 * stores it in the activity, and installs debounced click listeners for the back, info and profile
 * buttons. unbind reverses this by nulling the activity's fields, removing the three listeners and
 * dropping the target, so it can be called only once.
 */
package com.ixtatia.mm.android.productiontracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;

public class ProductionLeafActivity$$ViewBinder<T extends ProductionLeafActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ProductionLeafActivity> implements Unbinder {

        protected T target;

        /**
         * The three clickable views are kept here because unbind must remove their listeners; the
         * activity holds no reference to the info and profile views.
         */
        private View backButtonView;
        private View infoButtonView;
        private View profileButtonView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.phaseIndicator = finder.findRequiredViewAsType(source, R.id.production_leaf_phase_indicator, "field 'phaseIndicator'", ProductionPhaseView.class);
            target.pageHead = finder.findRequiredViewAsType(source, R.id.production_leaf_head, "field 'pageHead'", TextView.class);
            target.pageSubheader = finder.findRequiredViewAsType(source, R.id.production_leaf_subhead, "field 'pageSubheader'", TextView.class);
            target.productionLeafRootView = finder.findRequiredViewAsType(source, R.id.production_leaf_root_layout, "field 'productionLeafRootView'", LinearLayout.class);
            target.contentView = finder.findRequiredViewAsType(source, R.id.production_leaf_content, "field 'contentView'", LinearLayout.class);
            target.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);

            // The back view is both a field and a click target, so it is looked up once, cast to
            // ImageView for the field and reused for the listener.
            View view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
            target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
            backButtonView = view;
            // DebouncingOnClickListener drops clicks that arrive before the previous one has been
            // dispatched, so a quick double tap runs the handler once.
            backButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onBackButtonClick(v);
                }
            });

            target.scrollView = finder.findRequiredViewAsType(source, R.id.production_leaf_scroller, "field 'scrollView'", ScrollView.class);
            target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'", CircleBadgeView.class);

            // Info and profile are bound only for their click methods, so no activity field
            // receives these views.
            view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onInfoButtonClick'");
            infoButtonView = view;
            infoButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onInfoButtonClick(v);
                }
            });

            view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onProfileButtonClick'");
            profileButtonView = view;
            profileButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onProfileButtonClick(v);
                }
            });
        }

    

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second unbind fails instead of
      // touching views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.phaseIndicator = null;
      target.pageHead = null;
      target.pageSubheader = null;
      target.productionLeafRootView = null;
      target.contentView = null;
      target.titleView = null;
      target.backButton = null;
      target.scrollView = null;
      target.txtProfileIconCircleBadge = null;

      // Listeners are removed before the view references are dropped, since the anonymous
      // listeners hold the activity through target.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      infoButtonView.setOnClickListener(null);
      infoButtonView = null;
      profileButtonView.setOnClickListener(null);
      profileButtonView = null;

      this.target = null;
    }
}

}
