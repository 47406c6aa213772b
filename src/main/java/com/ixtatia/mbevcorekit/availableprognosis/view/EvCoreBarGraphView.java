/*
 * Draws one day's values as a row of gradient bars over three dashed level lines with text labels.
 * All the drawing tools (paints, path, bar rectangle) and the values come from an
 * EvCoreBarGraphPresenter set from outside. Until a presenter with values is set, onDraw paints
 * nothing. Each draw reserves a tenth of the width on the left for labels and uses 93% of the
 * height as the plot, then draws the grid lines before the bars from left to right.
 */
package com.ixtatia.mbevcorekit.availableprognosis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mbevcorekit.availableprognosis.presenter.EvCoreBarGraphPresenter;
import com.ixtatia.mbevcorekit.availableprognosis.util.EvCoreDisplayUtil;

import java.util.ArrayList;

/**
 * View to display Bar Graph part of EvCoreAvailablePrognosis View
 */
public class EvCoreBarGraphView extends View {

    private EvCoreBarGraphPresenter presenter;

    public EvCoreBarGraphView(Context context) {
        super(context);
    }

    public EvCoreBarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvCoreBarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //just a helper to draw out of screen view to be used as label
    private TextView createLabelView(float width) {
        // Builds an off-screen TextView measured (width - 2dp) wide and width tall, with the
        // drawing cache on. Once its text is set, the rendered label can be copied onto the canvas
        // as a bitmap.
        TextView textView = new TextView(getContext());
        textView.setDrawingCacheEnabled(true);
        textView.measure(MeasureSpec.makeMeasureSpec((int) (width - EvCoreDisplayUtil.dpToPx(2, getContext())
                ), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width), MeasureSpec.EXACTLY));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.END);
        textView.setTextSize(8);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    //draw the bars on canvas if data exists
    private void drawGraph(Canvas canvas) {
        if (null == presenter || null == presenter.getValues()) {
            return;
        }
        float leftMargin = getWidth() * 0.1f;
        float height = getHeight() * 0.93f;
        //width of one bar slot (bar plus gap)
        float width = (getWidth() - leftMargin - EvCoreDisplayUtil.dpToPx(0, getContext())) / presenter.getValues().size();
        float inBetweenGap = width * 0.4f;
        float barWidth = width * 0.6f;
        drawGridLines(canvas, leftMargin, height);
        drawBars(canvas, leftMargin, height, barWidth, inBetweenGap);
    }

    //draw the dashed level lines and their labels
    private void drawGridLines(Canvas canvas, float width, float height) {
        if (null == presenter || null == canvas) {
            return;
        }
        Path dashPath = presenter.getPath();
        Paint dashPaint = presenter.getDashPaint();
        Paint labelPaint = presenter.getRightLabelPaint();

        if (null == dashPaint || null == dashPath || null == labelPaint) {
            return;
        }

        for (float level : EvCoreBarGraphPresenter.LEVELS) {
            // Levels are measured up from the plot's bottom as a share of 95% of its height, the
            // same scale the bars use. With a height of 200, level 0.3 lands at y = 200 - 57 =
            // 143.
            float y = height - level * height * 0.95f;
            dashPath.moveTo(width, y);
            dashPath.quadTo(width, y, getWidth(), y);
            canvas.drawPath(dashPath, dashPaint);
            //draw level labels beside dashes
            TextView textView = createLabelView(width);
            // The level is scaled to a whole percentage to look up its label string.
            String str = presenter.getLabelForLevel((int) (level * 100));
            textView.setText(str);
            // The label bitmap is drawn at the left edge, starting 6dp above the dash line's y.
            canvas.drawBitmap(textView.getDrawingCache(), 0,
                    y - EvCoreDisplayUtil.dpToPx(6f, getContext()), new Paint());
            // Turning the cache off after drawing lets the TextView release the bitmap it cached.
            textView.setDrawingCacheEnabled(false);
        }
    }

    //Draw the bars from data in model
    private void drawBars(Canvas canvas, float width, float height, float barWidth, float inBetweenGap) {
        if (presenter != null && presenter.getValues() != null && canvas != null) {
            ArrayList<Float> values = presenter.getValues();
            RectF barRect = presenter.getBarRect();
            Paint barPaint = presenter.getBarPaint();
            Paint labelPaint = presenter.getLabelPaint();
            if (barRect == null || barPaint == null || labelPaint == null) {
                return;
            }
            for (int i = 0; i < values.size(); i++) {
                float numberContent = values.get(i);
                // Values act as fractions of the plot height. A value of 0 leaves the bar's top on
                // the baseline, and a value of 1 reaches 95% of the height.
                float top = height - numberContent * height * 0.95f;
                float right = width + barWidth;
                // The shared rectangle and paint are reset for each bar. A new gradient running
                // from this bar's top-left to its bottom-right spans only this bar, so every bar
                // shows the full colour range.
                barRect.set(width, top, right, height);
                LinearGradient linearGradient = new LinearGradient(width, top,
                        right, height, 0xff57a794, 0xff2e705c, Shader.TileMode.CLAMP);
                barPaint.setShader(linearGradient);
                canvas.drawRect(barRect, barPaint);
                // Only every second bar gets a 1-based label. Indices 1, 3 and 5 show 2, 4 and 6,
                // with the text starting at the bar's left edge 14dp below the baseline.
                if (i != 0 && ((i + 1) % 2 == 0)) {
                    //drawing the labels alternatively
                    canvas.drawText(String.valueOf(i + 1), width, height + EvCoreDisplayUtil.dpToPx(14, getContext()), labelPaint);
                }
                // width holds the running left edge, moved one full slot to reach the next bar.
                width += barWidth + inBetweenGap;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGraph(canvas);
    }

    public void setEvCoreBarGraphPresenter(EvCoreBarGraphPresenter presenter) {
        this.presenter = presenter;
    }
}
