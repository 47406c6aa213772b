/*
 * Shows a full-screen pager of leaf page fragments built from a list of integer ids carried in the
 * launching intent. start() packs the ids and launches with a slide-up transition, and onCreate
 * reads them back, asks MmLeafScreenFactory for fragments and feeds each one through addFragment.
 * addFragment refreshes the adapter and shows the page indicator only when more than one page
 * exists. The close button and back press finish with a slide-down exit, while onTouchEvent lets
 * the user drag the root view down and dismisses it once released past half its height, otherwise
 * animating it back to the top.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.view.leafpagetemplate.util.MmLeafScreenFactory;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MmLeafScreenActivity extends FragmentActivity {

    protected ViewPager viewPager;
    protected ViewPagerIndicator indicator;
    protected ArrayList<MmRootLeafPageFragment> fragments;
    private PagerAdapter adapter;

    /**
     * -1 means no drag is in progress; ACTION_MOVE re-seeds it when negative, so a move with no
     * preceding down starts the drag at that point.
     */
    private float dragStartY = -1;
    private RelativeLayout rootView;

    /**
     * Returns null without launching when activity is null, otherwise the intent that was started.
     * The cast means callers must pass an ArrayList, since any other List type throws
     * ClassCastException.
     */
    public static Intent start(Activity activity, List<Integer> fragmentIds) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(activity, MmLeafScreenActivity.class);
        intent.putIntegerArrayListExtra("fragmentIds", (ArrayList<Integer>) fragmentIds);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy font wrapping applies only when the application instance's class is exactly
        // OscarApplication; a subclass gets the unwrapped context.
        if(OscarApplication.getInstance().getClass().toString().equals(OscarApplication.class.toString())) {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing first registers the slide-down exit before the superclass handles back, so
        // both the close button and back press leave the same way.
        closeWithSlideDown();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.leaf_page_activity);
        rootView = findViewById(R.id.leaf_page_root_view);

        viewPager = findViewById(R.id.leaf_view_pager);
        indicator = findViewById(R.id.leaf_page_page_indicator);
        ((ImageView) findViewById(R.id.leaf_page_close_button)).setOnClickListener(view -> onBackPressed());

        fragments = new ArrayList<>();
        // The adapter reads straight from fragments, so every change to that list must be followed
        // by notifyDataSetChanged, as addFragment does; returning null from saveState means the
        // adapter adds nothing to saved state.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        viewPager.setAdapter(adapter);
        // The indicator stays hidden until addFragment sees at least two pages.
        indicator.setVisibility(View.GONE);

        if (getIntent().hasExtra("fragmentIds")) {
            ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("fragmentIds");
            // Each returned element goes through addFragment, so a null element empties the pages
            // collected up to that point.
            for (MmRootLeafPageFragment eachFragment : new MmLeafScreenFactory().createFragments(MmLeafScreenActivity.this, ids)) {
                addFragment(eachFragment);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops any running slide so the new gesture starts from the view's current position
        // rather than a fill-after offset.
        rootView.clearAnimation();
        float distance;
        int height = rootView.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                rootView.setY(0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                distance = event.getY() - dragStartY;
                // Example: height 1000, release 600 px below the start gives 600 > 500, so the
                // view slides to the bottom and the activity finishes with no extra transition; a
                // 400 px release springs back to 0.
                if (distance > height/2) {
                    slideRootViewTo(height);
                    finish();
                    overridePendingTransition(0,0);
                } else {
                    slideRootViewTo(0);
                }
                dragStartY = -1;
                return true;
            case MotionEvent.ACTION_OUTSIDE:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragStartY < 0) {
                    dragStartY = event.getY();
                }
                distance = event.getY() - dragStartY;
                // Only downward drags move the view; moving above the start point leaves the last
                // translation in place.
                if (distance >= 0) {
                    rootView.setTranslationY(distance);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideRootViewTo(float yEnd) {
        float distance = yEnd - rootView.getY();
        long totalTime = 250;
        // Duration scales with the remaining distance, e.g. 400 px left on a 1000 px view gives
        // 400 / 1000 * 250 = 100 ms; fill-after keeps the view at the end position.
        long duration = (long) (Math.abs(distance) / rootView.getHeight() * totalTime);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        rootView.startAnimation(animation);
    }

    private void closeWithSlideDown() {
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    /**
     * A null argument clears every page instead of adding one, and the indicator is attached to
     * the pager only when the count exceeds one.
     */
    private void addFragment(MmRootLeafPageFragment leafPageFragment) {
        if (leafPageFragment == null) {
            fragments.clear();
        } else {
            fragments.add(leafPageFragment);
        }
        adapter.notifyDataSetChanged();
        if (fragments.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }
}
