/*
 * Shows an app update prompt in its own task, and uses static state to keep the same prompt from
 * stacking. show records the requested flavor and, unless that flavor is already on screen, starts
 * the activity from the application context and clears the task. onCreate hands the flavor to the
 * injected dialog and counts the instance; onDestroy uncounts it and clears the showing flag once
 * none remain.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

public class UpdateApplicationActivity extends BaseOscarActivity {

    private static boolean isShowing = false;
    private static DialogFlavor currentFlavor = DialogFlavor.SUGGESTED;
    private static int liveInstances = 0;

    public static void show(DialogFlavor flavor) {
        // A different flavor still goes through, so a suggested prompt can be replaced by a
        // mandatory one.
        if (isShowing && flavor == currentFlavor) {
            return;
        }

        currentFlavor = flavor;
        ContextWrapper context = OscarApplication.getInstance();
        Intent intent = new Intent(context, UpdateApplicationActivity.class);
        // NEW_TASK is needed because the application context is not an activity; CLEAR_TASK drops
        // whatever was in that task, including an earlier prompt.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("DIALOG_FLAVOR", flavor);
        context.startActivity(intent);
    }

    /**
     * onCreate calls this, so the component has to inject it before then.
     */
    @Inject
    UpdateDialog dialog;

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogFlavor flavor = (DialogFlavor) getIntent().getSerializableExtra("DIALOG_FLAVOR");
        dialog.showDialog(this, flavor);
        // A counter rather than a flag, so destroying a replaced instance does not mark the prompt
        // as gone while a newer one is alive.
        liveInstances++;
        isShowing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveInstances--;
        if (liveInstances <= 0) {
            liveInstances = 0;
            isShowing = false;
        }
    }

    /**
     * Each flavor pairs title and message string resources with whether the dialog may be
     * dismissed; only MANDATORY is not cancelable.
     */
    public enum DialogFlavor {
        SUGGESTED(R.string.ApplicationUpdate_Suggested_Title, R.string.ApplicationUpdate_Suggested_Message, true),
        SUGGESTED_COMMAND(R.string.ApplicationUpdate_Mandatory_Title, R.string.ApplicationUpdate_ForCommands_Message, true),
        MANDATORY(R.string.ApplicationUpdate_Mandatory_Title, R.string.ApplicationUpdate_Mandatory_Message, false);

        private final boolean cancelable;
        private int messageRes;
        private int titleRes;

        DialogFlavor(int titleRes, int messageRes, boolean cancelable) {
            this.messageRes = messageRes;
            this.titleRes = titleRes;
            this.cancelable = cancelable;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public int getMessageRes() {
            return messageRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
