/*
 * Binds the views of an AuxHeatActivity layout to the activity's package-visible fields and wires
 * the departure-times view to the activity's onClick. Calling bind creates an InnerUnbinder, whose
 * constructor does every lookup at once against the given source through the Finder. The returned
 * Unbinder later detaches the click listener and drops its own references. Every lookup is
 * required, so the layout must contain each listed id with a compatible view type.
 */
package com.ixtatia.mm.android.vha;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.OverlayDetectingRelativeLayout;

/**
 * Holds no state itself; all binding state lives in the unbinder that bind returns.
 */
public class AuxHeatActivity$$ViewBinder<T extends AuxHeatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens eagerly in the unbinder's constructor, so a missing view fails at bind time
    // rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the one view that received a listener, so unbind can undo exactly that
   * listener.
   */
  protected static class InnerUnbinder<T extends AuxHeatActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor.
     */
    private View departureTimesView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description when the id is absent. The AsType
      // variants also cast to the given class, so a layout view of another type fails here too.
      target.closeButton = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
      target.revealLayout = finder.findRequiredViewAsType(source, R.id.circular_reveal_layout, "field 'revealLayout'", CircularRevealLayout.class);
      target.revealTextMessageCenter = finder.findRequiredViewAsType(source, R.id.reveal_text_message, "field 'revealTextMessageCenter'", TextView.class);
      target.revealTextMessageLeft = finder.findRequiredViewAsType(source, R.id.reveal_text_message_left, "field 'revealTextMessageLeft'", TextView.class);
      target.revealTextMessageRight = finder.findRequiredViewAsType(source, R.id.reveal_text_message_right, "field 'revealTextMessageRight'", TextView.class);
      target.subjectStatus = finder.findRequiredViewAsType(source, R.id.subject_status, "field 'subjectStatus'", TextView.class);
      target.txtSubTitle = finder.findRequiredViewAsType(source, R.id.subject_subtitle, "field 'txtSubTitle'", TextView.class);
      target.carImage = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImage'", ImageView.class);
      target.armImage = finder.findRequiredViewAsType(source, R.id.arm_image, "field 'armImage'", ImageView.class);
      target.heatingModeTextView = finder.findRequiredViewAsType(source, R.id.heating_mode_text, "field 'heatingModeTextView'", TextView.class);
      target.background = finder.findRequiredViewAsType(source, R.id.background_auxheat, "field 'background'", ConstraintLayout.class);
      target.notificationText = finder.findRequiredViewAsType(source, R.id.notification_text, "field 'notificationText'", TextView.class);
      target.commandButtonLayoutLeft = finder.findRequiredViewAsType(source, R.id.command_button_left_layout, "field 'commandButtonLayoutLeft'", RelativeLayout.class);
      target.commandButtonLeft = finder.findRequiredViewAsType(source, R.id.command_button_left, "field 'commandButtonLeft'", OverlayDetectingRelativeLayout.class);
      target.commandButtonTextLeft = finder.findRequiredViewAsType(source, R.id.command_button_text_left, "field 'commandButtonTextLeft'", TextView.class);
      target.commandButtonIconLeft = finder.findRequiredViewAsType(source, R.id.command_button_icon_left, "field 'commandButtonIconLeft'", ImageView.class);
      target.commandButtonRingLeft = finder.findRequiredViewAsType(source, R.id.command_button_ring_left, "field 'commandButtonRingLeft'", ImageView.class);
      target.commandButtonSpinnerLeft = finder.findRequiredViewAsType(source, R.id.command_button_spinner_left, "field 'commandButtonSpinnerLeft'", ImageView.class);
      target.commandButtonLayoutRight = finder.findRequiredViewAsType(source, R.id.command_button_right_layout, "field 'commandButtonLayoutRight'", RelativeLayout.class);
      target.commandButtonRight = finder.findRequiredViewAsType(source, R.id.command_button_right, "field 'commandButtonRight'", OverlayDetectingRelativeLayout.class);
      target.commandButtonTextRight = finder.findRequiredViewAsType(source, R.id.command_button_text_right, "field 'commandButtonTextRight'", TextView.class);
      target.commandButtonIconRight = finder.findRequiredViewAsType(source, R.id.command_button_icon_right, "field 'commandButtonIconRight'", ImageView.class);
      target.commandButtonRingRight = finder.findRequiredViewAsType(source, R.id.command_button_ring_right, "field 'commandButtonRingRight'", ImageView.class);
      target.commandButtonSpinnerRight = finder.findRequiredViewAsType(source, R.id.command_button_spinner_right, "field 'commandButtonSpinnerRight'", ImageView.class);
      target.departureTimesStatus = finder.findRequiredViewAsType(source, R.id.departure_times_status, "field 'departureTimesStatus'", TextView.class);
      target.departureTimesStatusTime = finder.findRequiredViewAsType(source, R.id.departure_times_status_time, "field 'departureTimesStatusTime'", TextView.class);
      // This one view serves both the field and the click binding, so it is looked up once and the
      // description names both uses.
      view = finder.findRequiredView(source, R.id.departure_times, "field 'departureTimesSettings' and method 'onClick'");
      // castView converts the view that was already found to the field's type, without a second
      // lookup.
      target.departureTimesSettings = finder.castView(view, R.id.departure_times, "field 'departureTimesSettings'");
      departureTimesView = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
      // double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // This uses the final constructor parameter, not the field, so clearing the field in
          // unbind does not affect it; the listener itself is removed in unbind.
          target.onClick();
        }
      });
      target.warningText = finder.findRequiredViewAsType(source, R.id.warning_text, "field 'warningText'", TextView.class);
      target.warningIcon = finder.findRequiredViewAsType(source, R.id.warning_icon, "field 'warningIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Removing the listener drops the view's reference to the anonymous listener, which captured
      // the activity. The view fields assigned on the target are left as they are.
      departureTimesView.setOnClickListener(null);
      departureTimesView = null;
      target = null;
    }
  }
}
