/*
 * A compound view that inflates a layout holding a title and a subtitle text view and fills them
 * from XML attributes when built. It then lets callers read and set both texts and the subtitle
 * color. The subtitle color's resource id is kept in the subtitle view's tag, so it can be read
 * back as an id rather than as a resolved color.
 */
package com.ixtatia.mm.android.view.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class MmCommandExecutionTitleSubtitle extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;

    public MmCommandExecutionTitleSubtitle(Context context) {
        super(context);
        initViews(context, null);
    }

    public MmCommandExecutionTitleSubtitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MmCommandExecutionTitleSubtitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.remote_command_title_subtitle_layout, this);

        // In the layout editor it stops after inflating. The preview shows the layout, but the two
        // fields stay null and no attributes are read.
        if (isInEditMode()) {
            return;
        }

        titleView = findViewById(R.id.subject_title);
        subtitleView = findViewById(R.id.subject_subtitle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The default style attribute and resource are both 0 here, so the defStyleAttr passed
            // to the three-argument constructor does not feed these values.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MmCommandExecutionTitleSubtitle, 0, 0);
            try {
                if (titleView != null) {
                    // Values are read by raw position in the styleable array: 2 is the title, 0
                    // the subtitle text and 1 the subtitle color, which falls back to mainYellow
                    // when absent.
                    setTitle(typedArray.getString(2));
                }

                if (subtitleView != null) {
                    setSubTitle(typedArray.getString(0));
                    setSubtitleColorResource(typedArray.getResourceId(1, R.color.mainYellow));
                }
            } finally {
                // Recycling sits in finally, so the TypedArray is released even if a setter
                // throws.
                typedArray.recycle();
            }
        }
    }

    public String getSubTitle() {
        return subtitleView.getText().toString();
    }

    public int getSubTitleColorResource() {
        // This is valid only after setSubtitleColorResource has run, for example through XML
        // attributes. Otherwise the tag is null and the unboxing cast throws NullPointerException.
        return (int) subtitleView.getTag();
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setSubTitle(String description) {
        subtitleView.setText(description);
    }

    public void setSubtitleColorResource(int colorRes) {
        subtitleView.setTextColor(AppResources.getColor(colorRes));
        // Keep the resource id so getSubTitleColorResource() can return it.
        subtitleView.setTag(colorRes);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
