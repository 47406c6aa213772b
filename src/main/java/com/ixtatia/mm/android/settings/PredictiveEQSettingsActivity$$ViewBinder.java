/*
 * Binds the views of a PredictiveEQSettingsActivity layout to the activity's fields and wires
 * three click handlers, then undoes this on request. bind creates an InnerUnbinder, whose
 * constructor looks up each view through the Finder. It keeps the clicked views so that unbind can
 * detach their listeners, and unbind can be called once per bind.
 */
package com.ixtatia.mm.android.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

public class PredictiveEQSettingsActivity$$ViewBinder<T extends PredictiveEQSettingsActivity>
    implements ViewBinder<T> {
  /**
   * Each call returns a fresh unbinder that holds its own references, so every bind is undone
   * through the unbinder that call returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PredictiveEQSettingsActivity>
      implements Unbinder {
    protected T target;

    private View backButtonView;

    private View toolbarInfoView;

    private View toolbarProfileView;

    /**
     * Every lookup is a required one, so a layout missing any of these ids stops binding at that
     * view; the quoted text only names the field or method in the resulting error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleView = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
      View view;
      // The back button is both a field and a click target, so the view is fetched once untyped,
      // cast for the field and kept for the listener.
      view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClicked'");
      target.backButton = (ImageView) finder.castView(view, R.id.back_button, "field 'backButton'");
      backButtonView = view;
      // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
      // reaches onBackButtonClicked once.
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackButtonClicked();
        }
      });
      target.predictiveEqSettingsContainer = finder.findRequiredView(source, R.id.predictive_eq_settings_container, "field 'predictiveEqSettingsContainer'");
      target.intelligentPreConditioningContainer = finder.findRequiredViewAsType(source, R.id.intelligent_preconditioning_container, "field 'intelligentPreConditioningContainer'", OscarToggleListItem.class);
      target.intelligentChargingContainer = finder.findRequiredViewAsType(source, R.id.intelligent_charging_container, "field 'intelligentChargingContainer'", OscarToggleListItem.class);
      target.holidayModeContainer = finder.findRequiredViewAsType(source, R.id.holiday_mode_container, "field 'holidayModeContainer'", OscarTouchListItem.class);
      // The info and profile views have no matching fields on the activity; they are kept here
      // only so that unbind can remove their listeners.
      view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onToolbarInfoClicked'");
      toolbarInfoView = view;
      toolbarInfoView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onToolbarInfoClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onToolbarProfileIconCliked'");
      toolbarProfileView = view;
      toolbarProfileView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onToolbarProfileIconCliked();
        }
      });
    }
  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleView = null;
      target.backButton = null;
      target.predictiveEqSettingsContainer = null;
      target.intelligentPreConditioningContainer = null;
      target.intelligentChargingContainer = null;
      target.holidayModeContainer = null;

      // Listeners are cleared before the view references are dropped, so the views stop holding
      // anonymous classes that capture the activity.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      toolbarInfoView.setOnClickListener(null);
      toolbarInfoView = null;
      toolbarProfileView.setOnClickListener(null);
      toolbarProfileView = null;

      this.target = null;
    }
}
}
