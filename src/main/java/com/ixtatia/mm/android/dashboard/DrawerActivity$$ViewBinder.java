package com.ixtatia.mm.android.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.drawermenu.DrawerMenu;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

/**
 * Connects the drawer activity's view fields and click handlers to their layout ids.
 */
public class DrawerActivity$$ViewBinder<T extends DrawerActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, final Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends DrawerActivity> implements Unbinder {
		protected T activity;

		private View newsSettingsView;
		private View backView;
		private View infoView;
		private View profileView;

		/**
		 * toolbar_news_settings and back_button are stored both as fields and as click targets.
		 * toolbar_info and toolbar_profile only get click handlers.
		 */
		protected InnerUnbinder(T target, Finder finder, Object source) {
			activity = target;
			target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
					Toolbar.class);
			target.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'",
					TextView.class);
			target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'",
					CircleBadgeView.class);
			View view = finder.findRequiredView(source, R.id.toolbar_news_settings, "field 'newsSettingsIcon' and method 'onNewsSettingsButtonClick'");
			target.newsSettingsIcon = (ImageView) finder.castView(view, R.id.toolbar_news_settings, "field 'newsSettingsIcon'");
			newsSettingsView = view;
			// ButterKnife's debouncing listener ignores a repeated click posted before the first
			// one is handled.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
						View clickedView
				) {
					target.onNewsSettingsButtonClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClicked'");
			target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
			backView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
						View clickedView
				) {
					// The clicked view is not passed on; back behaves exactly like the system back
					// key.
					target.onBackButtonClicked();
				}
			});
			target.drawerMenu = finder.findRequiredViewAsType(source, R.id.drawer_menu, "field 'drawerMenu'",
					DrawerMenu.class);
			target.infoBanner = finder.findRequiredViewAsType(source, R.id.info_banner, "field 'infoBanner'",
					InfoBanner.class);
			view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onInfoButtonClick'");
			infoView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
						View clickedView
				) {
					target.onInfoButtonClick(clickedView);
				}
			});
			view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onProfileButtonClick'");
			profileView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(
						View clickedView
				) {
					target.onProfileButtonClick(clickedView);
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.activity;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.toolbar = null;
			target.titleView = null;
			target.txtProfileIconCircleBadge = null;
			target.newsSettingsIcon = null;
			target.backButton = null;
			target.drawerMenu = null;
			target.infoBanner = null;

			newsSettingsView.setOnClickListener(null);
			newsSettingsView = null;
			backView.setOnClickListener(null);
			backView = null;
			infoView.setOnClickListener(null);
			infoView = null;
			profileView.setOnClickListener(null);
			profileView = null;

			this.activity = null;
		}
}
}
