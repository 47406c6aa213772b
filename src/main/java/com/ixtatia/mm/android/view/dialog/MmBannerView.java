/*
 * Inflates a banner layout with a text and an icon. Through the static show factory it adds the
 * banner at the top of the activity's content frame, spanning its width. The caller keeps the
 * returned instance to call dismiss, which detaches it from whatever parent it has.
 */
package com.ixtatia.mm.android.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatia.mm.android.R;

/**
 * A banner laid over the top of a screen, e.g. while the backend is in maintenance. show() adds
 * it to the screen; dismiss() removes it again.
 */
public class MmBannerView extends FrameLayout {

    public enum BannerType {
        MAINTENANCE
    }

    public MmBannerView(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated views become children of this banner, so the
        // lookups in show find them.
        LayoutInflater.from(context).inflate(R.layout.mm_banner_view, this, true);
    }

    public static MmBannerView show(Activity activity, BannerType type, int textRes, int iconRes) {
        MmBannerView banner = new MmBannerView(activity);
        ((TextView) banner.findViewById(R.id.mm_banner_text)).setText(textRes);
        ((ImageView) banner.findViewById(R.id.mm_banner_icon)).setImageResource(iconRes);
        // Adding to the content frame lays the banner over the screen's own views; as the last
        // child added it is drawn on top.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each call adds a new banner, and earlier ones stay until they are dismissed.
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return banner;
    }

    public void dismiss() {
        // Calling dismiss again after removal does nothing, since the parent is then null.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
