/*
 * Draws one small dot per page of a ViewPager in a horizontal row, marks the current page's dot as
 * selected and jumps to a page when its dot is tapped. setViewPager builds the dots once from the
 * adapter's page count, so the pager needs an adapter by then. It then registers this view as a
 * page-change listener, so later selections only toggle the selected state of the existing dots.
 * Child i is the dot for page i. The gray style has to be chosen before setViewPager, because the
 * drawable is picked only while the dots are built.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.R;

public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
  private ViewPager viewPager;

  private boolean grayIndicatorStyle = false;

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  private void refreshIndicators() {
    removeAllViews();
    int pageCount = viewPager.getAdapter().getCount();
    int currentItem = viewPager.getCurrentItem();
    for (int pos = 0; pos < pageCount; pos++) {
      ImageView indicator = new ImageView(getContext());
      indicator.setImageDrawable(
          grayIndicatorStyle
              ? getContext().getResources().getDrawable(R.drawable.page_indicator_gray)
              : getContext().getResources().getDrawable(R.drawable.page_indicator));
      indicator.setSelected(pos == currentItem);

      final int finalPos = pos;
      indicator.setOnClickListener(v -> viewPager.setCurrentItem(finalPos));
      // Each dot is 7dp square, and every dot after the first is spaced 10dp from the one before
      // it; at a density of 2.0 that gives 14px dots with 20px gaps.
      LayoutParams layoutParams = new LayoutParams(dpToPx(7), dpToPx(7));
      layoutParams.setMarginStart(pos > 0 ? dpToPx(10) : 0);
      addView(indicator, layoutParams);
    }
  }

  private int dpToPx(int dp) {
    return Math.round(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setSelected(i == position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}

  public void setIndicatorStyleGray(boolean isGray) {
    grayIndicatorStyle = isGray;
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    refreshIndicators();
    viewPager.addOnPageChangeListener(this);
  }
}
