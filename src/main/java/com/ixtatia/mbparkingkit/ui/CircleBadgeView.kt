/*
 * A TextView badge that shows a count: it hides itself when the count is zero or below, and shows
 * "99+" above 99. Each constructor calls initView, which seeds counter from the XML attribute or
 * 0. The counter setter then sets visibility and text.
 */
package com.ixtatia.mbparkingkit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixtatia.mbparkingkit.R

class CircleBadgeView : TextView {

    var counter: Int = 0
        set(badgeCount) {
            field = badgeCount
            invalidate()
            requestLayout()
            // When hidden, the text is left as it was; only the visible path refreshes it.
            if (badgeCount <= 0) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE
            updateText()
        }

    companion object {
        protected val MAX_COUNT_VALUE = "99+"
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    protected fun initView(attrs: AttributeSet?) {
        setTextAppearance(context, R.style.label_xs_black_ruled)

        // A background already set by the super constructor from XML is kept; only a missing one
        // gets the default.
        if (background == null) {
            setBackgroundResource(R.drawable.circle_yellow)
        }

        if (attrs == null) {
            // Assigning through the setter makes the view GONE right away.
            counter = 0
            return
        }

        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CircleBadgeView, 0, 0
        )
        try {
            counter = array.getInteger(
                R.styleable.CircleBadgeView_setCounter, 0
            )
        } finally {
            // Runs in finally, so the TypedArray is recycled even if reading the attribute throws.
            array.recycle()
        }
    }

    protected fun updateText() {
        // For example, 150 gives "99+" and 99 gives "99".
        text = if (counter > 99) MAX_COUNT_VALUE else counter.toString()
    }
}
