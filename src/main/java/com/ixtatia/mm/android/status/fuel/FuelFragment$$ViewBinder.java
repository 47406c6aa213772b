/*
 * Binds and unbinds the thirteen view fields of a FuelFragment through ButterKnife's ViewBinder
 * contract. bind creates an InnerUnbinder whose constructor looks up every view in the given
 * source by resource id and stores it on the fragment. The returned Unbinder later nulls those
 * same fields and may be used to unbind only once.
 */
package com.ixtatia.mm.android.status.fuel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.chart.DoughnutChart;
import com.ixtatia.mm.android.view.imageview.OscarImageView;

public class FuelFragment$$ViewBinder<T extends FuelFragment> implements ViewBinder<T> {

  
  /**
   * Holds the fragment between binding and unbinding. target becomes null after unbind, which is
   * how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends FuelFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      
      // Each required lookup fails immediately if the id is missing from the source or the view is
      // not of the requested class. The quoted field name is used in that failure message.
      target.textFuelStatus = finder.findRequiredViewAsType(source, R.id.txt_fuel_status, "field 'textFuelStatus'", TextView.class);
      
      target.txtDepartureTitle = finder.findRequiredViewAsType(source, R.id.txt_departuretime_title, "field 'txtDepartureTitle'", TextView.class);
      
      target.txtDepartureTime = finder.findRequiredViewAsType(source, R.id.txt_departuretime_value, "field 'txtDepartureTime'", TextView.class);
      
      target.imgFuel = finder.findRequiredViewAsType(source, R.id.img_fuel, "field 'imgFuel'", OscarImageView.class);
      
      target.textCurrentStatusPercent = finder.findRequiredViewAsType(source, R.id.txt_fuel_percent, "field 'textCurrentStatusPercent'", TextView.class);
      
      target.textCurrentStatusDistance = finder.findRequiredViewAsType(source, R.id.txt_fuel_distance, "field 'textCurrentStatusDistance'", TextView.class);
      
      // batteryValueSpacer is looked up without a type, so any View with this id is accepted.
      target.batteryValueSpacer = finder.findRequiredView(source, R.id.battery_value_spacer, "field 'batteryValueSpacer'");
      
      target.textOverallDistance = finder.findRequiredViewAsType(source, R.id.txt_overall_range, "field 'textOverallDistance'", TextView.class);
      
      target.rangeLabel = finder.findRequiredViewAsType(source, R.id.rangeLabel, "field 'rangeLabel'", TextView.class);
      
      target.doughnutChartCurrentStatus = finder.findRequiredViewAsType(source, R.id.doughnutChartCurrentStatus, "field 'doughnutChartCurrentStatus'", DoughnutChart.class);
      
      target.doughnutChartOverall = finder.findRequiredViewAsType(source, R.id.doughnutChartOverall, "field 'doughnutChartOverall'", DoughnutChart.class);
      
      target.layoutOverall = finder.findRequiredViewAsType(source, R.id.layout_overall, "field 'layoutOverall'", RelativeLayout.class);
      
      target.txtCurrentStatusLabel = finder.findRequiredViewAsType(source, R.id.txt_current_status_label, "field 'txtCurrentStatusLabel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing all thirteen fields stops the fragment from referencing the old view hierarchy,
      // so code that runs afterwards must tolerate these nulls.
      target.textFuelStatus = null;
      target.txtDepartureTitle = null;
      target.txtDepartureTime = null;
      target.imgFuel = null;
      target.textCurrentStatusPercent = null;
      target.textCurrentStatusDistance = null;
      target.batteryValueSpacer = null;
      target.textOverallDistance = null;
      target.rangeLabel = null;
      target.doughnutChartCurrentStatus = null;
      target.doughnutChartOverall = null;
      target.layoutOverall = null;
      target.txtCurrentStatusLabel = null;

      this.target = null;
    }
  }

  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call creates a fresh InnerUnbinder, so every bind gets its own one-shot unbind.
    return new InnerUnbinder<>(target, finder, source);
  }
}
