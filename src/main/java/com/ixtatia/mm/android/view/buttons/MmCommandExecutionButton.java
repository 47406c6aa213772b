/*
 * Inflates a layout holding a circle image, a command icon and a spinner into this FrameLayout,
 * and keeps references to those three views. The two resource setters change the circle and the
 * icon. The spinner is handed out as it is, so the caller drives it. The int setAlpha overload
 * maps a 0–255 opacity onto the view's float alpha.
 */
package com.ixtatia.mm.android.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.imageview.MmSpinnerImageView;

/**
 * The round button of a remote command: a circle, the command's icon on it and a spinner around
 * it while the command runs.
 */
public class MmCommandExecutionButton extends FrameLayout {

    private ImageView circleView;
    private ImageView commandIconView;
    private MmSpinnerImageView spinner;

    public MmCommandExecutionButton(Context context) {
        super(context);
        init();
    }

    public MmCommandExecutionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout.
        // The three lookups below rely on their ids being in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.mm_command_execution_button, this, true);
        circleView = findViewById(R.id.command_execution_circle);
        commandIconView = findViewById(R.id.command_execution_icon);
        spinner = findViewById(R.id.command_execution_spinner);
    }

    /** Opacity from 0 (transparent) to 255 (opaque). */
    public void setAlpha(int alpha) {
        // The value is clamped to 0–255 and divided as a float, which calls the float overload:
        // 128 gives about 0.502, 300 gives 1.0 and -1 gives 0.0.
        setAlpha(Math.max(0, Math.min(255, alpha)) / 255f);
    }

    public void setImgViewCommandIconResource(int drawableRes) {
        commandIconView.setImageResource(drawableRes);
    }

    public void setImgViewCircleResource(int drawableRes) {
        circleView.setImageResource(drawableRes);
    }

    public MmSpinnerImageView getSpinner() {
        return spinner;
    }
}
