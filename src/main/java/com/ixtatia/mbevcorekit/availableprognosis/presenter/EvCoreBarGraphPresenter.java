package com.ixtatia.mbevcorekit.availableprognosis.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.availableprognosis.util.EvCoreDisplayUtil;

import java.util.ArrayList;

/**
 * Presenter for the bar graph of the EvCoreAvailablePrognosisView paints used for later use with
 * one on draw calls data values to be plotted and resources for specific label text.
 */
public class EvCoreBarGraphPresenter {

    //bar chart dimensions
    private RectF barRect;
    /**
     * Fractions of the bar range where dashed guide lines are drawn. getLabelForLevel receives
     * them as whole percents 30, 60 and 90.
     */
    public static final float[] LEVELS = {0.3F, 0.6F, 0.9F};

    private Paint barPaint, labelPaint, dashPaint, rightLabelPaint;
    private Path path;
    private ArrayList<Float> values;
    private Resources resources;

    /**
     * Creates the paints and the path used for drawing
     *
     * @param context source of resources; if null nothing is initialised
     */
    public EvCoreBarGraphPresenter(Context context) {
        values = null;
        // With a null context every paint, the path, the rect and resources stay null. The view
        // checks for these nulls and draws nothing.
        if (null == context) {
            //bail
            return;
        }
        barPaint = new Paint();
        labelPaint = new Paint();
        barRect = new RectF();
        dashPaint = new Paint();
        rightLabelPaint = new Paint();
        path = new Path();
        labelPaint.setColor(Color.GRAY);
        // 9dp through dpToPx, e.g. 27px on a 480dpi screen.
        labelPaint.setTextSize(EvCoreDisplayUtil.dpToPx(9, context));

        rightLabelPaint.setColor(Color.GRAY);
        rightLabelPaint.setTextSize(EvCoreDisplayUtil.dpToPx(9, context));
        // Right-aligned so the text ends at the x passed to drawText.
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);

        dashPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10px followed by gaps of 10px, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));
        dashPaint.setColor(Color.BLACK);
        dashPaint.setStrokeWidth(2);
        resources = context.getResources();
    }

    /**
     * Getter for rect in which the gradient bar is being drawn
     *
     * @return Rect object to draw on
     */
    public RectF getBarRect() {
        // A single RectF is reused for every bar, so its bounds hold only the most recently drawn
        // bar.
        return barRect;
    }


    /**
     * populates the localized string for the given input
     *
     * @param level denotes the value for which the label-text is needed
     * @return label text
     */
    public String getLabelForLevel(int level) {
        StringBuilder output = new StringBuilder();
        if (null == resources) {
            // An empty label rather than a crash when the presenter was built without a context.
            return "";
        }
        // Only 30, 60 and 90 have text; any other level gives an empty string.
        switch (level) {
            case 30:
                output.append(resources.getString(R.string.Ev_Emsp_Idle));
                break;
            case 60:
                output.append(resources.getString(R.string.Ev_Emsp_Normal));
                break;
            case 90:
                output.append(resources.getString(R.string.Ev_Emsp_Busy));
                break;
        }
        return output.toString();
    }

    /**
     * Setter for data to be drawn in gradient bars
     *
     * @param values list of Float values for bars
     */
    public void setValues(ArrayList<Float> values) {
        this.values = values;
    }

    /**
     * Getter for Paint meant to draw labels for bar graph
     *
     * @return Paint object
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }

    /**
     * Getter for Paint meant to draw dashes for level of bar graph
     *
     * @return Paint object
     */
    public Paint getDashPaint() {
        return dashPaint;
    }

    /**
     * Getter for shape object to contain path of a bar
     *
     * @return Path object
     */
    public Path getPath() {
        return path;
    }

    /**
     * Getter for data list to be drawn in gradient bars
     *
     * @return list of Float values for bars
     */
    public ArrayList<Float> getValues() {
        return values;
    }

    /**
     * Getter for Paint meant to draw bars for bar graph
     *
     * @return Paint object
     */
    public Paint getBarPaint() {
        return barPaint;
    }

    /**
     * Getter for Paint meant to draw labels on right side of the bar graph
     *
     * @return Paint object
     */
    public Paint getRightLabelPaint() {
        return rightLabelPaint;
    }
}
