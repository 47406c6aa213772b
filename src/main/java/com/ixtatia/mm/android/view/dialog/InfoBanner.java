/*
 * A FrameLayout that builds its own coloured container with a title line and a message line,
 * starts GONE, and fades in when a show overload is called. Every show path ends in the private
 * show(title, message, autoHide). That method cancels any pending hide, fills the texts and fades
 * in over fadeMillis. With autoHide it also posts hideRunnable to run after the fade plus the
 * visible time. applyRepresentation turns the representation field into colour, orientation and
 * top or bottom placement. ViewModel carries the same four inputs through a Parcel so a banner can
 * be described in one place and shown in another.
 */
package com.ixtatia.mm.android.view.dialog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * A message banner placed in a screen's layout, hidden until show is called. The representation
 * picks its look: info or warning colours, at the top (text below or beside the title) or at the
 * bottom. With autoHide it hides itself after the visible duration.
 */
public class InfoBanner extends FrameLayout {

    /**
     * Only WARNINGTOPVERTICAL uses the warning colour, only INFOTOPHORIZONTAL puts title and
     * message side by side, and only INFOBOTTOM sits at the bottom.
     */
    public enum Representation {
        INFOTOPVERTICAL,
        INFOTOPHORIZONTAL,
        WARNINGTOPVERTICAL,
        INFOBOTTOM
    }

    /** A banner to show later, e.g. handed to another screen in an intent. */
    public static class ViewModel implements Parcelable {

        public static final Creator<ViewModel> CREATOR = new Creator<ViewModel>() {
            @Override
            public ViewModel createFromParcel(Parcel in) {
                // Reads in the order writeToParcel writes: ordinal, title, message, flag. The
                // representation is restored by ordinal, so reordering the enum constants would
                // map stored values to other representations.
                return new ViewModel(Representation.values()[in.readInt()], in.readString(), in.readString(),
                        in.readInt() != 0);
            }

            @Override
            public ViewModel[] newArray(int size) {
                return new ViewModel[size];
            }
        };

        private final Representation representation;
        private final String title;
        private final String message;
        private final boolean autoHide;

        public ViewModel(Representation representation, String title, String message, boolean autoHide) {
            this.representation = representation;
            this.title = title;
            this.message = message;
            this.autoHide = autoHide;
        }

        public Representation getRepresentation() {
            return representation;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isAutoHide() {
            return autoHide;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null representation throws NullPointerException here.
            dest.writeInt(representation.ordinal());
            dest.writeString(title);
            dest.writeString(message);
            // The boolean is stored as 1 or 0; reading treats any non-zero value as true.
            dest.writeInt(autoHide ? 1 : 0);
        }
    }

    /**
     * With the defaults, an auto-hiding banner fades in for 300 ms, stays 3000 ms, and is hidden
     * 3300 ms after show.
     */
    private static final long DEFAULT_VISIBLE_MILLIS = 3000L;
    private static final long DEFAULT_FADE_MILLIS = 300L;

    private LinearLayout container;
    private TextView titleView;
    private TextView messageView;
    private Representation representation = Representation.INFOTOPVERTICAL;
    private long visibleMillis = DEFAULT_VISIBLE_MILLIS;
    private long fadeMillis = DEFAULT_FADE_MILLIS;
    /**
     * One shared Runnable instance lets removeCallbacks find and cancel the hide that was posted.
     */
    private final Runnable hideRunnable = this::hide;

    public InfoBanner(Context context) {
        super(context);
        init();
    }

    public InfoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        container = new LinearLayout(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_m);
        container.setPadding(padding, padding, padding, padding);
        titleView = new TextView(getContext());
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        messageView = new TextView(getContext());
        messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        container.addView(titleView);
        container.addView(messageView);
        // The container spans the width and wraps its content. It gets FrameLayout params here,
        // which applyRepresentation later casts to set the gravity.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called after addView so the container already has layout params and the gravity is
        // applied.
        applyRepresentation();
        setVisibility(GONE);
    }

    /**
     * The new look is applied at once, even while the banner is shown.
     */
    public void setRepresentationType(Representation representation) {
        this.representation = representation;
        applyRepresentation();
    }

    /** How long the banner fades in and how long it then stays. */
    public void setTimings(long fadeMillis, long visibleMillis) {
        this.fadeMillis = fadeMillis;
        this.visibleMillis = visibleMillis;
    }

    /** How long the banner stays and how long it fades in. */
    public void setDurations(long visibleMillis, long fadeMillis) {
        // Same values as setTimings in the reverse argument order: setDurations(3000, 300) equals
        // setTimings(300, 3000).
        setTimings(fadeMillis, visibleMillis);
    }

    public void show(String text, boolean autoHide) {
        // The text goes into the title line, and the null message hides the message line.
        show(text, null, autoHide);
    }

    public void showText(int textRes, boolean autoHide) {
        show(getContext().getString(textRes), autoHide);
    }

    public void show(int titleRes, int messageRes) {
        // A banner shown from two resources never hides itself.
        show(getContext().getString(titleRes), getContext().getString(messageRes), false);
    }

    public void show(ViewModel viewModel) {
        // A null view model is ignored and leaves the banner as it was.
        if (viewModel == null) {
            return;
        }
        // The view model's representation replaces the current one, also for later shows.
        setRepresentationType(viewModel.getRepresentation());
        show(viewModel.getTitle(), viewModel.getMessage(), viewModel.isAutoHide());
    }

    private void show(String title, String message, boolean autoHide) {
        // Cancels a hide left over from an earlier auto-hiding show, so that old timer cannot hide
        // the new banner.
        removeCallbacks(hideRunnable);
        titleView.setText(title);
        messageView.setText(message);
        // GONE rather than empty text, so a missing message takes no space.
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        // Starting from alpha 0 replays the fade every time, even if the banner was already
        // visible.
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(fadeMillis);
        if (autoHide) {
            // The delay covers fade and visible time; with the defaults that is 300 + 3000 = 3300
            // ms.
            postDelayed(hideRunnable, fadeMillis + visibleMillis);
        }
    }

    public void hide() {
        // Stops both the pending timer and the running fade, then hides at once without fading
        // out. The next show resets the alpha to 0.
        removeCallbacks(hideRunnable);
        animate().cancel();
        setVisibility(GONE);
    }

    public void dismiss() {
        hide();
    }

    private void applyRepresentation() {
        boolean warning = representation == Representation.WARNINGTOPVERTICAL;
        container.setBackgroundColor(ContextCompat.getColor(getContext(),
                warning ? R.color.banner_warning_background : R.color.banner_info_background));
        container.setOrientation(representation == Representation.INFOTOPHORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // The params exist once the container has been added in init; the null check covers any
        // call before that.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        if (params != null) {
            // Only vertical placement changes: bottom for INFOBOTTOM, top for every other
            // representation.
            params.gravity = representation == Representation.INFOBOTTOM ? Gravity.BOTTOM : Gravity.TOP;
            container.setLayoutParams(params);
        }
    }
}
