package com.ixtatia.mm.android.status.fuel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.chart.DoughnutChart;
import com.ixtatia.mm.android.view.imageview.OscarImageView;

/**
 * Fills FuelFragment's view fields from the ids in its layout; FuelFragment binds right after
 * inflating.
 */
public class FuelFragment$$ViewBinder<T extends FuelFragment> implements ViewBinder<T> {

  
  /**
   * Keeps the target and assigns all thirteen view fields once, in its constructor.
   */
  protected static class InnerUnbinder<T extends FuelFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      
      // The quoted text names the target field; keep it in step if a field is renamed.
      target.textFuelStatus = finder.a(source, R.id.txt_fuel_status, "field 'textFuelStatus'", TextView.class);
      
      target.txtDepartureTitle = finder.a(source, R.id.txt_departuretime_title, "field 'txtDepartureTitle'", TextView.class);
      
      target.txtDepartureTime = finder.a(source, R.id.txt_departuretime_value, "field 'txtDepartureTime'", TextView.class);
      
      target.imgFuel = finder.a(source, R.id.img_fuel, "field 'imgFuel'", OscarImageView.class);
      
      target.textCurrentStatusPercent = finder.a(source, R.id.txt_fuel_percent, "field 'textCurrentStatusPercent'", TextView.class);
      
      target.textCurrentStatusDistance = finder.a(source, R.id.txt_fuel_distance, "field 'textCurrentStatusDistance'", TextView.class);
      
      // No view class is passed here, matching batteryValueSpacer's plain View type.
      target.batteryValueSpacer = finder.a(source, R.id.battery_value_spacer, "field 'batteryValueSpacer'");
      
      target.textOverallDistance = finder.a(source, R.id.txt_overall_range, "field 'textOverallDistance'", TextView.class);
      
      target.rangeLabel = finder.a(source, R.id.rangeLabel, "field 'rangeLabel'", TextView.class);
      
      target.doughnutChartCurrentStatus = finder.a(source, R.id.doughnutChartCurrentStatus, "field 'doughnutChartCurrentStatus'", DoughnutChart.class);
      
      target.doughnutChartOverall = finder.a(source, R.id.doughnutChartOverall, "field 'doughnutChartOverall'", DoughnutChart.class);
      
      target.layoutOverall = finder.a(source, R.id.layout_overall, "field 'layoutOverall'", RelativeLayout.class);
      
      target.txtCurrentStatusLabel = finder.a(source, R.id.txt_current_status_label, "field 'txtCurrentStatusLabel'", TextView.class);
    }
  }

  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call returns a new unbinder for that target and source.
    return new InnerUnbinder<>(target, finder, source);
  }
}
