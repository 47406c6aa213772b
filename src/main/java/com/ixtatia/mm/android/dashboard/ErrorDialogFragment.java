/*
 * Shows a retry dialog with an optional message and a back button. The caller must call
 * setErrorMessage and setRetryAction before the view is created, because onCreateView only reads
 * those two fields there. Pressing retry runs the action and switches the dialog into a loading
 * state with a spinner.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.LoadingSpinner;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class ErrorDialogFragment extends BaseOscarDialogFragment {
    OscarButton retryButton;

    TextView retryMessage;

    LoadingSpinner loadSpinner;

    protected OscarButton backButton;

    /**
     * These two fields are read only during onCreateView. Changing them afterwards does not affect
     * a view that is already shown.
     */
    private String errorMessage;
    private Runnable retryAction;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.error_dialog_fragment, container, false);
        ButterKnife.bind(this, view);

        // A null or empty message leaves the layout's own text in place.
        if (!Strings.isNullOrEmpty(errorMessage)) {
            retryMessage.setText(errorMessage);
        }

        // With no retry action, no listener is set on the retry button, so tapping it does
        // nothing.
        if (retryAction != null ) {
            setRetryListener(retryAction);
        }

        return view;
    }

    public void setRetryAction(Runnable retryAction) {
        this.retryAction = retryAction;
    }

    public void backButtonClicked() {
        dismiss();
    }

    /**
     * The lambda captures the parameter rather than the field, so a later setRetryAction call does
     * not change a listener that is already set.
     */
    private void setRetryListener(Runnable retryAction) {
        retryButton.setOnClickListener(v -> {
            retryAction.run();
            showLoading();
        });
    }

    /**
     * Hides every control and starts the spinner, so the user cannot retry again or go back while
     * the action is running.
     */
    private void showLoading() {
        retryButton.setVisibility(View.GONE);
        retryMessage.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        loadSpinner.setVisibility(View.VISIBLE);
        loadSpinner.startSpinning();
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
