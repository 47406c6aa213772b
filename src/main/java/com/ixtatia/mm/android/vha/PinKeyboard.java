/*
 * Builds a four-row grid of buttons at construction. The digit and delete keys edit a
 * StringBuilder holding the typed digits. After each change, the digits are copied into the
 * EditText with id target, found by searching from the root view. When the fourth digit arrives
 * and a callback is set, the buffer is emptied and the PIN is passed to the callback.
 */
package com.ixtatia.mm.android.vha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.R;

/**
 * A numeric keypad that types into the EditText with the id "target" next to it. When
 * {@link #PIN_LENGTH} digits are typed, the done callback gets them.
 */
public class PinKeyboard extends LinearLayout {

    /** Digits of a PIN. */
    public static final int PIN_LENGTH = 4;

    /** Gets the typed PIN once it is complete. */
    public interface DoneCallback {
        void done(String pin);
    }

    /**
     * May stay null. In that case a full PIN just sits in the buffer, and further digits are
     * ignored until clear() or a delete.
     */
    private DoneCallback doneCallback;
    /**
     * Holds between 0 and PIN_LENGTH digits, since type() refuses to append once the length
     * reaches PIN_LENGTH.
     */
    private final StringBuilder text = new StringBuilder();

    public PinKeyboard(Context context) {
        super(context);
        init(context);
    }

    public PinKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Three keys per row. The empty key becomes a spacer so that 0 sits in the middle column,
        // and the last key of the last row is the delete key.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "\u232B"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                if (key.isEmpty()) {
                    // INVISIBLE, unlike GONE, keeps the button's weighted space in the row, which
                    // keeps 0 centred.
                    button.setVisibility(View.INVISIBLE);
                } else if (key.equals("\u232B")) {
                    button.setContentDescription(context.getString(R.string.PinKeyboard_Delete));
                    button.setOnClickListener(v -> deleteLast());
                } else {
                    button.setOnClickListener(v -> type(key));
                }
                // A width of 0 with weight 1 splits each row into three equal columns.
                row.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDoneCallback(DoneCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    /** The digits typed so far. */
    public String getText() {
        // Right after a completed PIN with a callback set, this returns an empty string, because
        // type() resets the buffer.
        return text.toString();
    }

    /** Forgets the typed digits. */
    public void clear() {
        text.setLength(0);
        showText();
    }

    private void type(String digit) {
        if (text.length() >= PIN_LENGTH) {
            return;
        }
        text.append(digit);
        showText();
        // Example: after 1, 2 and 3, a press on 4 shows 1234, then empties the buffer before
        // calling done("1234"). The callback therefore starts from a fresh keypad while the
        // EditText still shows 1234.
        if (text.length() == PIN_LENGTH && doneCallback != null) {
            String pin = text.toString();
            text.setLength(0);
            doneCallback.done(pin);
        }
    }

    private void deleteLast() {
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
            showText();
        }
    }

    private void showText() {
        View root = getRootView();
        // Searching from the root view reaches the target anywhere in the window. If the target is
        // missing or is not an EditText, the digits are still kept but not shown.
        View target = root != null ? root.findViewById(R.id.target) : null;
        if (target instanceof EditText) {
            ((EditText) target).setText(text.toString());
        }
    }
}
