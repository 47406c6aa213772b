/*
 * Base dialog fragment that shows its content without a frame in a light Holo theme and sends the
 * Back key to the host activity instead of only closing the dialog.
 */
package com.ixtatia.mm.android.dashboard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public abstract class BaseOscarDialogFragment  extends DialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style and theme are in place before onCreateDialog reads them
        // through getTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                BaseOscarDialogFragment.this.getActivity().onBackPressed();
            }
        };
        return dialog;
    }

}
