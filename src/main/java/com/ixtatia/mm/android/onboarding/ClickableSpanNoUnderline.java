package com.ixtatia.mm.android.onboarding;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A link in a text that is not underlined; the subclass says what a tap does. */
public abstract class ClickableSpanNoUnderline extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
