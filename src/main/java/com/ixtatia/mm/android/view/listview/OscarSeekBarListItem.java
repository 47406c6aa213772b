/*
 * A toggle row built from its own layout through OscarToggleListItem's layout constructor. It adds
 * a seek bar and a text that shows the bar's level as a percentage. The text follows every
 * progress change, whether it comes from a drag or from setProgressChangedValue. The listener is
 * called only when a drag ends, and it gets the bar's progress at that moment.
 */
package com.ixtatia.mm.android.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtatia.mm.android.R;

/**
 * A toggle row with a level (0 to 100 %) below it. The listener hears the level when the user
 * lets go of the bar.
 */
public class OscarSeekBarListItem extends OscarToggleListItem {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private SeekBar seekBar;
    private TextView valueView;
    private OnProgressChangedListener listener;

    public OscarSeekBarListItem(Context context) {
        this(context, null);
    }

    public OscarSeekBarListItem(Context context, AttributeSet attrs) {
        // Passing this layout lets the superclass inflate it, so the seek bar and value views can
        // be looked up right after.
        super(context, attrs, R.layout.view_oscar_seekbar_list_item);
        seekBar = findViewById(R.id.list_item_seekbar);
        valueView = findViewById(R.id.list_item_value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // With no listener set, releasing the bar only leaves the text updated.
                if (listener != null) {
                    listener.onProgressChanged(bar.getProgress());
                }
            }
        });
        // Fills the text once at construction, because no change event has fired yet.
        showValue(seekBar.getProgress());
    }

    public int getProgressChangedValue() {
        return seekBar.getProgress();
    }

    public void setProgressChangedValue(int progress) {
        // A change made from code never reaches the listener, which hears only the end of a drag.
        seekBar.setProgress(progress);
        showValue(progress);
    }

    public void setOnSeekBarChangeListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private void showValue(int progress) {
        valueView.setText(getContext().getString(R.string.OscarSeekBarListItem_Percent, progress));
    }
}
