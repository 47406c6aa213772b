/*
 * Base for PIN screens. It starts with a canceled result and builds a PinPresenter that reports
 * back through this class's listener methods. Each changed, reset, set or accepted callback ends
 * the activity with RESULT_OK and an entry type. showAlertDialog gives subclasses a titled dialog
 * with up to two optional buttons.
 */
package com.ixtatia.mm.android.vha;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.controller.IPinContract;
import com.ixtatia.mm.android.vha.controller.PinPresenter;

public abstract class PinActivity extends BaseAuthenticatedActivity implements IPinContract.IPinListener {
    protected IPinContract.IPinPresenter presenter;

    /**
     * The entry type travels as its enum ordinal under "EXECUTION_TYPE", so the caller must decode
     * it against the same constant order; reordering EntryType constants changes the numbers
     * callers receive.
     */
    protected void finishWithResult(EnterPinActivity.EntryType executionType) {
        Intent data = new Intent();
        data.putExtra("EXECUTION_TYPE", executionType.ordinal());
        setResult(RESULT_OK, data);
        finish();
    }

    protected void showAlertDialog(final String message, final String buttonTitle1, final DialogInterface.OnClickListener listener1, final String buttonTitle2, final DialogInterface.OnClickListener listener2) {
        // Skips the dialog entirely once the activity is finishing, since there is no window left
        // worth showing it on.
        if (!isFinishing()) {
            runOnUiThread(() -> {
                String title = getString(R.string.Mercedes_Me_PIN_General_Title);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title)
                        .setMessage(message);
                // A button is added only when its title is non-empty, so passing empty titles for
                // both yields a dialog with no buttons.
                if (!Strings.isEmpty(buttonTitle1)) {
                    builder.setPositiveButton(buttonTitle1, listener1);
                }
                if (!Strings.isEmpty(buttonTitle2)) {
                    builder.setNegativeButton(buttonTitle2, listener2);
                }
                AlertDialog dialog = builder.create();
                dialog.show();
            });
        }
    }

    @Override
    public void onPinChanged() {
        finishWithResult(EnterPinActivity.EntryType.CHANGE);
    }

    @Override
    public void onPinReset(String pin) {
        finishWithResult(EnterPinActivity.EntryType.RESET);
    }

    @Override
    public void onPinSet(String pin) {
        finishWithResult(EnterPinActivity.EntryType.SET);
    }

    @Override
    public void onPinAccepted() {
        finishWithResult(EnterPinActivity.EntryType.SET);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting RESULT_CANCELED up front means any exit other than finishWithResult, such as
        // back, reports cancellation to the caller.
        setResult(RESULT_CANCELED);

        // The presenter is created after super.onCreate and receives this activity as its
        // listener, so callbacks can arrive any time after this point.
        presenter = new PinPresenter(this);
    }
}
