/*
 * Row view that shows a holiday date label and date value, both bound from an inflated layout. The
 * date shown in the TextView is its only state.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;

public class HolidayModeView extends RelativeLayout {
  public TextView holidayDateType;

  public TextView holidayDate;

  public HolidayModeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_holidaymode_start_end_day_selection, this);

    ButterKnife.bind(this);
  }

  /**
   * Returns whatever text the date view currently shows, so it reflects the last setHolidayDate
   * call or the layout's initial text.
   */
  public String getHolidayDate() {
    return this.holidayDate.getText().toString();
  }

  public void setHolidayDate(String date) {
    this.holidayDate.setText(date);
  }

  public void setHolidayDateType(String dateType) {
    this.holidayDateType.setText(dateType);
  }
}
