/*
 * A LinearLayout row that, while its dash container is visible, resizes the dash image on each
 * draw. The dash width is set to one third of the screen width left after three status containers.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.R;

public class ProductionTrackerStatusItem extends LinearLayout {

  public ProductionTrackerStatusItem(Context context) {
    super(context);
    // A LinearLayout skips onDraw by default, and this call is what makes the override below run.
    setWillNotDraw(false);
  }

  public ProductionTrackerStatusItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  public ProductionTrackerStatusItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    View statusContainer;
    // The resize happens only when the dash container is visible, so rows showing a status circle
    // are left alone.
    if (findViewById(R.id.dash_container).getVisibility() == View.VISIBLE) {
      statusContainer = findViewById(R.id.status_container);
      double containersWidth = statusContainer.getLayoutParams().width * 3.0;
      ImageView dashImage = (ImageView) findViewById(R.id.dash_image);
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      // Example: a status container width of 100 px on a 1080 px screen gives (1080 − 300) / 3 =
      // 260 px for the dash.
      dashImage.getLayoutParams().width = (int) ((displayMetrics.widthPixels - containersWidth) / 3.);

      //re-layout the dash image with its new width
      ((Activity) getContext()).runOnUiThread(() -> {
        dashImage.requestLayout();
      });
    }
  }
}
