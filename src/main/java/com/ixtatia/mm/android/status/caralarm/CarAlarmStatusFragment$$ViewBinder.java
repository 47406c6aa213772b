/*
 * Binds CarAlarmStatusFragment's view fields to views in its inflated layout, routes clicks on the
 * settings button to onClickSettings, and resolves two theme colours into int fields. bind takes
 * the Resources and Theme from the source's Context and passes them with the Finder to
 * InnerUnbinder, whose constructor does every lookup. unbind later nulls the view fields and
 * detaches the click listener. It may run once: a second call throws IllegalStateException because
 * target has already been cleared.
 */
package com.ixtatia.mm.android.status.caralarm;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class CarAlarmStatusFragment$$ViewBinder<T extends CarAlarmStatusFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends CarAlarmStatusFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove the click listener,
     * independent of what the fragment has done with carAlarmSettingsButton.
     */
    private View settingsButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // The quoted description is what ButterKnife puts in its error when the id is absent or the
      // view has another type, so a layout change fails at bind time naming the field.
      target.carAlarmSubTitleView = finder.findRequiredViewAsType(source, R.id.subject_subtitle, "field 'carAlarmSubTitleView'", OscarTextView.class);
      target.carAlarmStatusImage = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carAlarmStatusImage'", ImageView.class);
      // A single lookup serves both the field and the click handler, which is why the description
      // names both.
      View view = finder.findRequiredView(source, R.id.carAlarm_sensor_settings_button, "field 'carAlarmSettingsButton' and method 'onClickSettings'");
      target.carAlarmSettingsButton = (OscarTextView) finder.castView(view, R.id.carAlarm_sensor_settings_button, "field 'carAlarmSettingsButton'");
      settingsButtonView = view;
      // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
      // opens the settings screen only once.
      settingsButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickSettings();
        }
      });
      target.toggleButton = finder.findRequiredView(source, R.id.button_layout, "field 'toggleButton'");
      target.toggleButtonText = finder.findRequiredViewAsType(source, R.id.toggle_button_text, "field 'toggleButtonText'", OscarTextView.class);
      target.toggleButtonIcon = finder.findRequiredViewAsType(source, R.id.toggle_button_icon, "field 'toggleButtonIcon'", ImageView.class);
      target.pageIndicatorPlaceholder = finder.findRequiredView(source, R.id.page_indicator_placeholder, "field 'pageIndicatorPlaceholder'");
      target.messageText = finder.findRequiredViewAsType(source, R.id.tv_message_caralarm_deactivated, "field 'messageText'", OscarTextView.class);
      target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ConstraintLayout.class);
      // Colours are plain ints resolved once at bind time, so unbind has nothing to clear for
      // them.
      target.mainRed = Utils.getColor(res, theme, R.color.mainRed);
      target.mainYellow = Utils.getColor(res, theme, R.color.mainYellow);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.carAlarmSubTitleView = null;
      target.carAlarmStatusImage = null;
      target.carAlarmSettingsButton = null;
      target.toggleButton = null;
      target.toggleButtonText = null;
      target.toggleButtonIcon = null;
      target.pageIndicatorPlaceholder = null;
      target.messageText = null;
      target.bottomLayout = null;

      // The listener is detached before the reference is dropped so the view no longer holds the
      // fragment through the anonymous class.
      settingsButtonView.setOnClickListener(null);
      settingsButtonView = null;

      // Clearing target is what makes a second unbind hit the guard above.
      this.target = null;
    }
  }
}
