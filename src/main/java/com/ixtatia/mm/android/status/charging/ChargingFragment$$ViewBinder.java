/*
 * Binds the thirteen view fields of a ChargingFragment to views found by resource id in a source,
 * and clears them again. bind hands off to createBinding, which builds a Binding whose constructor
 * does every lookup and keeps the target. unbind nulls each of those fields and then the stored
 * target, so each Binding can be unbound once.
 */
package com.ixtatia.mm.android.status.charging;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.chart.DoughnutChart;
import com.ixtatia.mm.android.view.imageview.OscarImageView;

/**
 * The type bound lets any subclass of ChargingFragment use this binder, since it only touches
 * fields declared on ChargingFragment.
 */
public class ChargingFragment$$ViewBinder<T extends ChargingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Each call builds a new Binding, so binding the same target twice yields two separate Unbinders
   * over the same fields.
   */
  public Unbinder createBinding(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the target between construction and unbind; a null target marks a Binding that has
   * already been cleared.
   */
  protected static class Binding<T extends ChargingFragment> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType throws if the id is missing from the source or the
      // view is of another type, using the quoted field name in the message. Each id here must
      // match the @BindView id on the same fragment field.
      target.txtBatteryCharging = finder.findRequiredViewAsType(source, R.id.txt_battery_charging, "field 'txtBatteryCharging'", TextView.class);
      target.txtDepartureTitle = finder.findRequiredViewAsType(source, R.id.txt_departure_title, "field 'txtDepartureTitle'", TextView.class);
      target.txtDepartureTime = finder.findRequiredViewAsType(source, R.id.txt_departure_time, "field 'txtDepartureTime'", TextView.class);
      target.imgBattery = finder.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", OscarImageView.class);
      target.txtCurrentStatusPercent = finder.findRequiredViewAsType(source, R.id.txt_current_status_percent, "field 'txtCurrentStatusPercent'", TextView.class);
      target.txtCurrentStatusDistance = finder.findRequiredViewAsType(source, R.id.text_status_distance, "field 'txtCurrentStatusDistance'", TextView.class);
      target.txtDepartureStatusLabel = finder.findRequiredViewAsType(source, R.id.txt_departure_status_label, "field 'txtDepartureStatusLabel'", TextView.class);
      target.layoutDepartureStatus = finder.findRequiredViewAsType(source, R.id.layout_departure_status, "field 'layoutDepartureStatus'", RelativeLayout.class);
      target.txtDepartureStatusPercent = finder.findRequiredViewAsType(source, R.id.txt_departure_status_percent, "field 'txtDepartureStatusPercent'", TextView.class);
      target.txtDepartureStatusDistance = finder.findRequiredViewAsType(source, R.id.txt_departure_status_distance, "field 'txtDepartureStatusDistance'", TextView.class);
      target.txtCurrentStatusLabel = finder.findRequiredViewAsType(source, R.id.txt_current_status_label, "field 'txtCurrentStatusLabel'", TextView.class);
      target.doughnutChartCurrentStatus = finder.findRequiredViewAsType(source, R.id.current_status_doughnutChart, "field 'doughnutChartCurrentStatus'", DoughnutChart.class);
      target.doughnutChartDepartureStatus = finder.findRequiredViewAsType(source, R.id.departure_status_background, "field 'doughnutChartDepartureStatus'", DoughnutChart.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtBatteryCharging = null;
      target.txtDepartureTitle = null;
      target.txtDepartureTime = null;
      target.imgBattery = null;
      target.txtCurrentStatusPercent = null;
      target.txtCurrentStatusDistance = null;
      target.txtDepartureStatusLabel = null;
      target.layoutDepartureStatus = null;
      target.txtDepartureStatusPercent = null;
      target.txtDepartureStatusDistance = null;
      target.txtCurrentStatusLabel = null;
      target.doughnutChartCurrentStatus = null;
      target.doughnutChartDepartureStatus = null;

      // Clearing the reference releases the fragment and arms the check above for any repeat call.
      this.target = null;
    }
  }
}
