package com.ixtatia.mm.android.vha;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.ScreenModeUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Util class for the animation logic for a circular reveal pattern
 */

public class CircularRevealAnimator {

  /**
   * The animator which handles the "time value" for the animation
   */
  ValueAnimator animator;
  /**
   * Center of the clicked view in pixels, relative to the content view. The reveal circle is drawn
   * around this point.
   */
  private float centerX;
  private float centerY;
  private boolean revealed = false;
  private TextView label;
  private View revealView;
  private final DisplayMetrics displayMetrics;

  public CircularRevealAnimator(ValueAnimator animator) {
    this.animator = animator;
    displayMetrics = new DisplayMetrics();
  }

  /**
   * Calculate the euclid distance between two points
   * @return the distance between two points
   */
  private int distance(int x1, int y1, int x2, int y2) {
    // The result is truncated toward zero. For example, 1979.6 becomes 1979.
    return (int) Math.sqrt(Math.pow((double) x1 - x2, 2) + Math.pow((double) y1 - y2, 2));
  }

  /**
   * Computes the radius of the circular reveal view
   * <p>
   * The radius is calculated to ensure that the largest circle is able to completely cover the
   * screen with a circle
   */
  private void updateRevealRadius(Activity context) {
    context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int x = (int) centerX;
    int y = (int) centerY;

    // The radius is the distance to the farthest screen corner. For a center at (100,200) on a
    // 1080x1920 display, the corners give 223, 1722, 1000 and 1979, so the radius is 1979.
    List<Integer> floats = Arrays.asList(
      distance(x, y, 0, 0),
      distance(x, y, 0,
        displayMetrics.heightPixels),
      distance(x, y, displayMetrics.widthPixels, 0),
      distance(x, y, displayMetrics.widthPixels,
        displayMetrics.heightPixels)
    );

    int finalRadius = Collections.max(floats);
    animator.setIntValues(0, finalRadius);
  }

  /**
   * Computes the x,y coordinates of the center of the view
   */
  private void computeCenter(Activity context, View clickedView) {
    /*
      Note: The coordinates are relative to the decor view, but the DPs are relative to the screen.
      Taking this into account.
    */
    int[] location = new int[]{0, 0};

    View content = context.getWindow().getDecorView().findViewById(android.R.id.content);

    context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The difference between display size and content size is treated as a border on the left and
    // top sides.
    int leftBorderWidthInPixels = displayMetrics.widthPixels - content.getWidth();
    int topBorderHeightInPixels = displayMetrics.heightPixels - content.getHeight();

    clickedView.getLocationInWindow(location);
    centerX = location[0] + clickedView.getWidth() / 2f - leftBorderWidthInPixels;

    float clickedViewYPosInPixels;
    // The status bar height is subtracted only when it is not already hidden by immersive or
    // full-screen mode.
    if (ScreenModeUtil.isImmersiveMode() || ScreenModeUtil.isFullScreen(context)) {
      clickedViewYPosInPixels = location[1] + clickedView.getHeight() / 2f - topBorderHeightInPixels;
    } else {
      float statusBarHeight = ScreenModeUtil.getStatusBarHeight(context);
      clickedViewYPosInPixels =
          location[1] + clickedView.getHeight() / 2f - topBorderHeightInPixels - statusBarHeight;
    }
    centerY = clickedViewYPosInPixels;
  }

  /**
   * Connect the update listeners of the animator with the reveal path and the label and prepare the
   * animator for usage
   */
  private void setupAnimator(RevealListener revealListener, CircularRevealLayout circularRevealLayout, TextView textView) {

    label = textView;

    // Duration in milliseconds. A reverse started midway covers only the remaining part.
    animator.setDuration(2000);

    animator.addUpdateListener((animation) -> {
      Path revealPath = new Path();

      revealPath.addCircle(centerX, centerY, (Integer) animation.getAnimatedValue(), Path.Direction.CW);
      circularRevealLayout.setRevealPath(revealPath);
      // The label stays hidden until the radius reaches 500 px, then shows at full opacity with no
      // fade.
      textView.setAlpha( (Integer)animator.getAnimatedValue() <500 ? 0.0F : 1.0F);

    });

    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {

        // The revealed flag makes onReveal fire only once per full expansion. onCollapse fires
        // only when the animation ends back at fraction 0.
        if (animator.getAnimatedFraction() == 1.0f && !revealed) {

          revealed = true;
          revealListener.onReveal(revealView);
        } else if (animator.getAnimatedFraction() == 0.0f) {
          revealed = false;
          revealListener.onCollapse(revealView);
        }
        // Set on every end, whether the animation expanded or collapsed.
        textView.setText(R.string.Actionable_Done);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        revealed = false;
        textView.setAlpha(0.0f);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

    });
  }

  /**
   * Remove all listeners, that are assigned to the animator
   */
  private void clearListeners() {
    if (animator == null) {
      return;
    }
    animator.removeAllUpdateListeners();
    animator.removeAllListeners();
  }

  /**
   * Reverse the circular reveal animation and update the label
   */
  public void collapse() {
    // The label is assigned in reveal(), so collapse() and toggle() fail with a null label if
    // called before it.
    label.setText(revealed ? R.string.EmptyString_Android : R.string.Actionable_TooSoon);
    animator.reverse();
  }

  /**
   * Configure the circular reveal animation around the given view
   */
  public void reveal(Activity context, RevealListener revealListener, CircularRevealLayout circularRevealLayout, View container, TextView textView) {

    // Clearing first is required because setupAnimator adds new listeners on every call. Without
    // it, repeated reveals would stack listeners that still update old layouts.
    clearListeners();
    revealView = container;

    setupAnimator(revealListener, circularRevealLayout, textView);
    // computeCenter must run before updateRevealRadius, because the radius is measured from this
    // center.
    computeCenter(context, revealView);
    updateRevealRadius(context);
  }

  public void toggle() {
    label.setText(R.string.Actionable_PleaseKeepHolding);

    // Reverses direction while the animation is running, and otherwise starts it from the
    // beginning.
    if (animator.isStarted()) {
      animator.reverse();
    } else {
      animator.start();
    }
  }
}
