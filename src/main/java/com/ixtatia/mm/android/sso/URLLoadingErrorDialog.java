/*
 * Bottom-anchored, full-width dialog shown for URL loading errors. Its retry button posts the
 * given action and dismisses the dialog. Back closes the dialog and passes Back on to the hosting
 * activity.
 */
package com.ixtatia.mm.android.sso;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.ixtatia.mm.android.R;

public class URLLoadingErrorDialog extends Dialog {

    private Runnable retryAction;
    /**
     * Must be an Activity, since onBackPressed casts it.
     */
    private Context context;

    public URLLoadingErrorDialog(Context context, Runnable retryAction) {
        super(context);

        this.retryAction = retryAction;
        this.context = context;
    }

    @Override
    public void onBackPressed() {

        dismiss();

        ((Activity) context).onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.url_loading_error_dialog);

        Button retryButton = findViewById(R.id.retryButton);

        Window window = this.getWindow();
        if(window != null){

            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            // The current attributes are copied before y is set to 0, so the other window settings
            // are kept.
            wlp.copyFrom(window.getAttributes());
            wlp.y = 0;
            window.setAttributes(wlp);

            // A null background removes the default dialog frame, so only the layout's own
            // background shows.
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        retryButton.setOnClickListener(view -> {
            // Posting runs the retry after this click handler and the dismiss have completed.
            new Handler().post(retryAction);
            dismiss();
        });
    }
}
