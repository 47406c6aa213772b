package com.ixtatia.mm.android.view.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.pmw.tinylog.Logger;

/**
 * The app's text view: a font can be set by its asset path, and a part of the text can be made
 * clickable.
 */
public class OscarTextView extends AppCompatTextView {

    public OscarTextView(Context context) {
        super(context);
    }

    public OscarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OscarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Uses the font at the given asset path; keeps the current one when there is no such font. */
    public void setCustomTypeface(String fontPath) {
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        } catch (RuntimeException e) {
            Logger.debug("Font {} not available: {}", fontPath, e.getMessage());
        }
    }

    /** Makes the first occurrence of clickableText in the current text clickable. */
    public void addClickableSpan(String clickableText, ClickableSpan clickableSpan) {
        CharSequence text = getText();
        int start = text.toString().indexOf(clickableText);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(clickableSpan, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
