/*
 * Lists, in an alert dialog, the vehicle features whose enablement is neither ACTIVATED nor
 * INVISIBLE, after an optional info text. A button opens the service activation page.
 * isNotActivated is the one filter shared by hasFeaturesToShow, which callers can check before
 * show, and by buildText, which forms the body. The injected helpers are optional: without the
 * converter the text has no padding, and without the link and URL helpers the activate button is
 * left out. The dialog that show creates is kept so isShowing and dismiss can act on it.
 */
package com.ixtatia.mm.android.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.UrlUtils;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Tells the user which features of the vehicle are not activated: the info text, then one line
 * per feature that is not activated. Its button opens the service activation page.
 */
public class FeatureNotEnabledBanner {

    /**
     * Padding in dp for the left, top and right of the text; the bottom stays at 0.
     */
    private static final int PADDING_DP = 24;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    @Inject
    DPtoPXConverter dPtoPXConverter;

    @Inject
    UrlUtils urlUtils;

    private final Context context;
    private final String info;
    private final List<FeatureNotEnabledMessage> messages;
    private AlertDialog dialog;

    public FeatureNotEnabledBanner(Context context, String info, List<FeatureNotEnabledMessage> messages) {
        this.context = context;
        this.info = info;
        this.messages = messages;
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    /** Whether a feature of the list is not activated; without a list there is only the info. */
    public boolean hasFeaturesToShow() {
        // A null list counts as something to show, so the dialog carries only the info text. An
        // empty list gives false.
        if (messages == null) {
            return true;
        }
        for (FeatureNotEnabledMessage message : messages) {
            // The search stops at the first feature that is not activated.
            if (isNotActivated(message)) {
                return true;
            }
        }
        return false;
    }

    public void show() {
        TextView textView = new TextView(context);
        textView.setText(buildText());
        // Without the converter the text view keeps no padding.
        if (dPtoPXConverter != null) {
            int padding = dPtoPXConverter.convert(PADDING_DP);
            textView.setPadding(padding, padding, padding, 0);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.FeatureNotEnabled_Title)
                .setView(textView)
                .setNegativeButton(R.string.Okay, (d, which) -> d.dismiss());
        // openActivationPage needs both helpers, so the button is offered only when both were
        // injected.
        if (linkoutUrlProvider != null && urlUtils != null) {
            builder.setPositiveButton(R.string.ServiceDialog_Activate, (d, which) -> openActivationPage());
        }
        // Each show replaces the stored dialog, so isShowing and dismiss refer to the most recent
        // one.
        dialog = builder.create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private String buildText() {
        StringBuilder text = new StringBuilder();
        if (info != null) {
            text.append(info);
        }
        if (messages != null) {
            for (FeatureNotEnabledMessage message : messages) {
                if (isNotActivated(message)) {
                    // A newline goes only between entries. Info "X" with features A and B gives
                    // "X", line A and line B on three lines; without info, the first feature line
                    // has no newline before it.
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    // The feature name is formatted into the FeatureNotEnabled_Line string
                    // resource.
                    text.append(context.getString(R.string.FeatureNotEnabled_Line, message.getFeatureName()));
                }
            }
        }
        return text.toString();
    }

    private static boolean isNotActivated(FeatureNotEnabledMessage message) {
        // Null messages are skipped. A null enablement counts as not activated, since it equals
        // neither value.
        return message != null && message.getEnablement() != Enablement.ACTIVATED
                && message.getEnablement() != Enablement.INVISIBLE;
    }

    private void openActivationPage() {
        // Only the first URL emitted is taken and opened. An error from the stream is logged
        // instead of thrown.
        linkoutUrlProvider.observeServiceActivationUrl()
                .first()
                .subscribe(url -> urlUtils.openUrl(context, Uri.parse(url)), Logger::error);
    }
}
