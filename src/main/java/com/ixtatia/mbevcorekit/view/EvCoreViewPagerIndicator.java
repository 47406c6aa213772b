/*
 * Mirrors a ViewPager's position as a row of dot images. setViewPager creates one dot per page of
 * the pager's adapter, registers this view as the pager's page-change listener and marks the
 * current page's dot as selected. Each later page selection sets selected on the matching dot
 * only. The dot count is fixed when setViewPager runs, so a changed page count needs another call.
 */
package com.ixtatia.mbevcorekit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mbevcorekit.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is selected.
 */
public class EvCoreViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public EvCoreViewPagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public EvCoreViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public EvCoreViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one dot per page of the pager's current adapter and follows its page changes.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager stops it from driving these dots after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        removeAllViews();
        // A null pager, or one without an adapter, leaves the row empty and unregistered.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int margin = getResources().getDimensionPixelSize(R.dimen.ev_core_indicator_dot_margin);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.ev_core_indicator_dot);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
        pager.addOnPageChangeListener(this);
        // Selecting the current page right away makes the first dot state correct before any page
        // change arrives.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
