package com.ixtatia.mm.android.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

/**
 * Binds ProfileActivity's fields and click handlers for ButterKnife.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the views that received click listeners.
   */
  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    protected T target;

    private View setSecurityCodeView;

    private View transactionView;

    private View backButtonView;

    private View infoButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.accessCurrentLocationItem = finder.a(source, R.id.access_current_location_switch_container, "field 'accessCurrentLocationItem'", OscarToggleListItem.class);
      target.newsPushNotificationItem = finder.a(source, R.id.push_notification_switch_container, "field 'newsPushNotificationItem'", OscarToggleListItem.class);
      target.profilePicture = finder.a(source, R.id.profile_picture, "field 'profilePicture'", ImageView.class);
      target.textUsername = finder.a(source, R.id.profile_name, "field 'textUsername'", TextView.class);
      target.textLoginId = finder.a(source, R.id.profile_login_id, "field 'textLoginId'", TextView.class);
      target.clearDataButton = finder.a(source, R.id.button_cleardata, "field 'clearDataButton'", Button.class);
      target.logoutButton = finder.a(source, R.id.button_logout, "field 'logoutButton'", Button.class);
      target.profileLinkoutView = finder.a(source, R.id.profile_linkout_view, "field 'profileLinkoutView'", RelativeLayout.class);
      target.editProfileLink = finder.a(source, R.id.profile_edit_link, "field 'editProfileLink'", TextView.class);
      // The security-code container is both a bound field and a click target, so one view serves
      // as both.
      View view = finder.a(source, R.id.set_security_code_container, "field 'setSecurityCodeContainer' and method 'onSetSecurityCodeClicked'");
      target.setSecurityCodeContainer = (RelativeLayout) finder.a(view, R.id.set_security_code_container, "field 'setSecurityCodeContainer'");
      setSecurityCodeView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one is
      // handled. A double tap therefore starts only one PIN flow.
      setSecurityCodeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onSetSecurityCodeClicked();
        }
      });
      target.setSecurityCode = finder.a(source, R.id.set_security_code, "field 'setSecurityCode'", TextView.class);
      target.toolbar = finder.a(source, R.id.profile_toolbar, "field 'toolbar'", Toolbar.class);
      target.circleBadgeCounter = finder.a(source, R.id.profile_view_circle_badge, "field 'circleBadgeCounter'", CircleBadgeView.class);
      target.unitSettingsContainer = finder.a(source, R.id.unit_settings_container, "field 'unitSettingsContainer'", OscarTouchListItem.class);
      // Same pattern for the charging transactions row. onChargingFeaturesLoaded later decides
      // whether the row is visible.
      View transactionContainer = finder.a(source, R.id.charging_transaction_container, "field 'transactionLayout' and method 'onMyTransactionClickClicked'");
      target.transactionLayout = (RelativeLayout) finder.a(transactionContainer, R.id.charging_transaction_container, "field 'transactionLayout'");
      transactionView = transactionContainer;
      transactionView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onMyTransactionClickClicked();
        }
      });
      // The banner field that showBanner checks for null.
      target.successBanner = finder.a(source, R.id.in_app_message_banner, "field 'successBanner'", InfoBanner.class);
      // The back and info buttons are not stored on the target; only their click handlers are
      // wired.
      backButtonView = finder.a(source, R.id.back_button, "method 'onBackButtonClick'");
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onBackButtonClick(clicked);
        }
      });
      infoButtonView = finder.a(source, R.id.toolbar_info, "method 'onInfoButtonClick'");
      infoButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onInfoButtonClick(clicked);
        }
      });
    }
  }
}
