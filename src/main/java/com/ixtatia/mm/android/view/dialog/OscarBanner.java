/*
 * Shows a list of title-and-message pairs in one of two ways. With an Activity context they become
 * views laid over the top of its content frame; with any other context they become one long toast
 * joining all the pairs. show records what it made in bannerView or toast, and dismiss undoes
 * whichever was recorded. The dp-to-px converter is injected when the application instance exists;
 * without it the overlay gets no margins.
 */
package com.ixtatia.mm.android.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.DPtoPXConverter;

import java.util.List;

import javax.inject.Inject;

/**
 * A banner with one or more messages (title and text) laid over the top of the screen until it
 * is dismissed. Without a screen to lay it over, the messages are shown as a toast.
 */
public class OscarBanner {

    /**
     * Margin in dp for the left, top and right of the overlay; the bottom stays at 0.
     */
    private static final int MARGIN_DP = 16;

    @Inject
    DPtoPXConverter dPtoPXConverter;

    private final Context context;
    private final List<OscarBannerMessageModel> messages;
    private View bannerView;
    private Toast toast;

    public OscarBanner(Context context, List<OscarBannerMessageModel> messages) {
        this.context = context;
        this.messages = messages;
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void show() {
        // The context type alone picks the path: an application or service context gets the toast.
        if (!(context instanceof Activity)) {
            toast = Toast.makeText(context, buildText(), Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (OscarBannerMessageModel message : messages) {
            // Inflating against the container without attaching gives each row layout params from
            // its XML; addView below then adds the rows in list order.
            View item = inflater.inflate(R.layout.oscar_banner_message, container, false);
            ((TextView) item.findViewById(R.id.oscar_banner_title)).setText(message.getTitle());
            ((TextView) item.findViewById(R.id.oscar_banner_message)).setText(message.getMessage());
            container.addView(item);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        if (dPtoPXConverter != null) {
            int margin = dPtoPXConverter.convert(MARGIN_DP);
            params.setMargins(margin, margin, margin, 0);
        }
        // The overlay is added last to the content frame, so it is drawn over the screen's views.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(container, params);
        // Only the latest overlay is kept, so a second show replaces the reference that dismiss
        // uses.
        bannerView = container;
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // The view is removed only if it is still attached somewhere.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Cleared in every case, so a second dismiss finds nothing to remove.
        bannerView = null;
    }

    private String buildText() {
        StringBuilder text = new StringBuilder();
        for (OscarBannerMessageModel message : messages) {
            if (text.length() > 0) {
                text.append('\n');
            }
            // Each pair becomes a title line and a message line, and pairs are joined by a
            // newline: two messages give T1, M1, T2 and M2 on four lines.
            text.append(message.getTitle()).append('\n').append(message.getMessage());
        }
        return text.toString();
    }
}
