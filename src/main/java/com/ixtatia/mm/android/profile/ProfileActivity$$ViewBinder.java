/*
 * Binds ProfileActivity's view fields to views found by id in the given source, and routes four
 * clicks to the activity's handler methods. bind creates an InnerUnbinder, and its constructor
 * does every lookup at once. unbind later nulls each field it set and detaches the four click
 * listeners. The calls must come in that order, and unbind may run only once per bind.
 */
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
 * The generic bound lets one binder serve ProfileActivity or any subclass, because every field it
 * writes is declared on ProfileActivity.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProfileActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; unbind sets it to null at its end, which
     * marks the bindings as released.
     */
    protected T target;

    /**
     * The four click-target views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled; backButtonView and infoButtonView have no activity field at
     * all.
     */
    private View setSecurityCodeView;

    private View transactionView;

    private View backButtonView;

    private View infoButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails, with the quoted description in its message, if the id is
      // absent from the layout or the view has another type, so a layout change surfaces at bind
      // time rather than as a null later.
      target.accessCurrentLocationItem = finder.findRequiredViewAsType(source, R.id.access_current_location_switch_container, "field 'accessCurrentLocationItem'", OscarToggleListItem.class);
      target.newsPushNotificationItem = finder.findRequiredViewAsType(source, R.id.push_notification_switch_container, "field 'newsPushNotificationItem'", OscarToggleListItem.class);
      target.profilePicture = finder.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", ImageView.class);
      target.textUsername = finder.findRequiredViewAsType(source, R.id.profile_name, "field 'textUsername'", TextView.class);
      target.textLoginId = finder.findRequiredViewAsType(source, R.id.profile_login_id, "field 'textLoginId'", TextView.class);
      target.clearDataButton = finder.findRequiredViewAsType(source, R.id.button_cleardata, "field 'clearDataButton'", Button.class);
      target.logoutButton = finder.findRequiredViewAsType(source, R.id.button_logout, "field 'logoutButton'", Button.class);
      target.profileLinkoutView = finder.findRequiredViewAsType(source, R.id.profile_linkout_view, "field 'profileLinkoutView'", RelativeLayout.class);
      target.editProfileLink = finder.findRequiredViewAsType(source, R.id.profile_edit_link, "field 'editProfileLink'", TextView.class);
      // A view that is both a field and a click target is found once as a plain View, then cast
      // for the field and kept untyped for the listener; the description names both uses.
      View view = finder.findRequiredView(source, R.id.set_security_code_container, "field 'setSecurityCodeContainer' and method 'onSetSecurityCodeClicked'");
      target.setSecurityCodeContainer = (RelativeLayout) finder.castView(view, R.id.set_security_code_container, "field 'setSecurityCodeContainer'");
      setSecurityCodeView = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a quick
      // double tap starts the PIN flow once.
      setSecurityCodeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onSetSecurityCodeClicked();
        }
      });
      target.setSecurityCode = finder.findRequiredViewAsType(source, R.id.set_security_code, "field 'setSecurityCode'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'toolbar'", Toolbar.class);
      target.circleBadgeCounter = finder.findRequiredViewAsType(source, R.id.profile_view_circle_badge, "field 'circleBadgeCounter'", CircleBadgeView.class);
      target.unitSettingsContainer = finder.findRequiredViewAsType(source, R.id.unit_settings_container, "field 'unitSettingsContainer'", OscarTouchListItem.class);
      View transactionContainer = finder.findRequiredView(source, R.id.charging_transaction_container, "field 'transactionLayout' and method 'onMyTransactionClickClicked'");
      target.transactionLayout = (RelativeLayout) finder.castView(transactionContainer, R.id.charging_transaction_container, "field 'transactionLayout'");
      transactionView = transactionContainer;
      transactionView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onMyTransactionClickClicked();
        }
      });
      target.successBanner = finder.findRequiredViewAsType(source, R.id.in_app_message_banner, "field 'successBanner'", InfoBanner.class);
      // The back and info buttons need no field, only a listener, so the description names just
      // the method.
      backButtonView = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onBackButtonClick(clicked);
        }
      });
      infoButtonView = finder.findRequiredView(source, R.id.toolbar_info, "method 'onInfoButtonClick'");
      infoButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onInfoButtonClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so unbind runs at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.accessCurrentLocationItem = null;
      target.newsPushNotificationItem = null;
      target.profilePicture = null;
      target.textUsername = null;
      target.textLoginId = null;
      target.clearDataButton = null;
      target.logoutButton = null;
      target.profileLinkoutView = null;
      target.editProfileLink = null;
      target.setSecurityCodeContainer = null;
      target.setSecurityCode = null;
      target.toolbar = null;
      target.circleBadgeCounter = null;
      target.unitSettingsContainer = null;
      target.transactionLayout = null;
      target.successBanner = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the released activity.
      setSecurityCodeView.setOnClickListener(null);
      setSecurityCodeView = null;
      transactionView.setOnClickListener(null);
      transactionView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      infoButtonView.setOnClickListener(null);
      infoButtonView = null;

      // Nulling target last is what makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
