/*
 * Binds every view of the tire pressure screen to the matching field of a TirePressureActivity and
 * later clears them all again. bind creates an InnerUnbinder whose constructor looks up each view
 * by its layout id in the given source, so binding fails at once if a required view is missing.
 * The unbinder keeps the target until unbind nulls out the same fields and then drops its own
 * reference. After that, a second unbind is rejected.
 */
package com.ixtatia.mm.android.status;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

/**
 * Typed on T so it can serve TirePressureActivity or any subclass, all of which share the same
 * field names.
 */
public class TirePressureActivity$$ViewBinder<T extends TirePressureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen inside the unbinder's constructor, so the returned Unbinder is the only
    // handle for undoing this binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends TirePressureActivity> implements Unbinder {
    protected T target;

    /**
     * Each field is looked up as required, so a layout without one of these ids throws here rather
     * than leaving a null field for later code to trip on. The quoted field name is only used in
     * that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.closeButton = finder.findRequiredViewAsType(source, R.id.close, "field 'closeButton'", ImageView.class);
      target.carImage = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImage'", ImageView.class);
      target.tireStatusView = finder.findRequiredViewAsType(source, R.id.leafpage_title, "field 'tireStatusView'", TextView.class);
      target.txtTireStatusSubTitle = finder.findRequiredViewAsType(source, R.id.leafpage_subtitle, "field 'txtTireStatusSubTitle'", TextView.class);
      // The four line views are read as plain View, because the activity only sets their
      // background color and needs no narrower type.
      target.leftFrontLine = finder.findRequiredView(source, R.id.left_front_line, "field 'leftFrontLine'");
      target.leftFrontTirePressureLabel = finder.findRequiredViewAsType(source, R.id.left_front_tire_pressure, "field 'leftFrontTirePressureLabel'", TextView.class);
      target.leftFrontTirePressureUnitLabel = finder.findRequiredViewAsType(source, R.id.left_front_tire_pressure_unit, "field 'leftFrontTirePressureUnitLabel'", TextView.class);
      target.rightFrontLine = finder.findRequiredView(source, R.id.right_front_line, "field 'rightFrontLine'");
      target.rightFrontTirePressureLabel = finder.findRequiredViewAsType(source, R.id.right_front_tire_pressure, "field 'rightFrontTirePressureLabel'", TextView.class);
      target.rightFrontTirePressureUnitLabel = finder.findRequiredViewAsType(source, R.id.right_front_tire_pressure_unit, "field 'rightFrontTirePressureUnitLabel'", TextView.class);
      target.leftRearLine = finder.findRequiredView(source, R.id.left_rear_line, "field 'leftRearLine'");
      target.leftRearTirePressureLabel = finder.findRequiredViewAsType(source, R.id.left_rear_tire_pressure, "field 'leftRearTirePressureLabel'", TextView.class);
      target.leftRearTirePressureUnitLabel = finder.findRequiredViewAsType(source, R.id.left_rear_tire_pressure_unit, "field 'leftRearTirePressureUnitLabel'", TextView.class);
      target.rightRearLine = finder.findRequiredView(source, R.id.right_rear_line, "field 'rightRearLine'");
      target.rightRearTirePressureLabel = finder.findRequiredViewAsType(source, R.id.right_rear_tire_pressure, "field 'rightRearTirePressureLabel'", TextView.class);
      target.rightRearTirePressureUnitLabel = finder.findRequiredViewAsType(source, R.id.right_rear_tire_pressure_unit, "field 'rightRearTirePressureUnitLabel'", TextView.class);
      target.imgLeftFrontFail = finder.findRequiredViewAsType(source, R.id.left_front_fail, "field 'imgLeftFrontFail'", ImageView.class);
      target.imgRightFrontFail = finder.findRequiredViewAsType(source, R.id.right_front_fail, "field 'imgRightFrontFail'", ImageView.class);
      target.imgLeftRearFail = finder.findRequiredViewAsType(source, R.id.left_rear_fail, "field 'imgLeftRearFail'", ImageView.class);
      target.imgRightRearFail = finder.findRequiredViewAsType(source, R.id.right_rear_fail, "field 'imgRightRearFail'", ImageView.class);
      target.lastTirePressureMeasurementView = finder.findRequiredViewAsType(source, R.id.tire_pressure_last_measurement, "field 'lastTirePressureMeasurementView'", TextView.class);
    }

    /**
     * Clears exactly the fields the constructor set, so that the activity no longer holds views
     * once its layout is gone.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of silently doing nothing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.closeButton = null;
      target.carImage = null;
      target.tireStatusView = null;
      target.txtTireStatusSubTitle = null;
      target.leftFrontLine = null;
      target.leftFrontTirePressureLabel = null;
      target.leftFrontTirePressureUnitLabel = null;
      target.rightFrontLine = null;
      target.rightFrontTirePressureLabel = null;
      target.rightFrontTirePressureUnitLabel = null;
      target.leftRearLine = null;
      target.leftRearTirePressureLabel = null;
      target.leftRearTirePressureUnitLabel = null;
      target.rightRearLine = null;
      target.rightRearTirePressureLabel = null;
      target.rightRearTirePressureUnitLabel = null;
      target.imgLeftFrontFail = null;
      target.imgRightFrontFail = null;
      target.imgLeftRearFail = null;
      target.imgRightRearFail = null;
      target.lastTirePressureMeasurementView = null;

      // Dropping the target last both releases the activity and arms the check above for any
      // repeated call.
      this.target = null;
    }
  }
}
