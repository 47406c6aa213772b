package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;

/**
 * A full-screen loading dialog. After a failure, {@link #showRetry(Runnable)} turns it into
 * an error message with a retry button; the retry shows the loading state again and runs the
 * action.
 */
public class LoadingDialogFragment extends BaseOscarDialogFragment {

    private Runnable retryAction;
    private View spinner;
    private TextView title;
    private View retryButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_dialog_fragment, container, false);
        spinner = view.findViewById(R.id.loading_dialog_spinner);
        title = (TextView) view.findViewById(R.id.loading_dialog_title);
        retryButton = view.findViewById(R.id.loading_dialog_retry);
        retryButton.setOnClickListener(v -> retry());
        showState();
        return view;
    }

    /**
     * True while the dialog shows its default loading title, i.e. before a retry action turned it
     * into an error message.
     */
    public boolean getDefaultTitleResId() {
        return retryAction == null;
    }

    /** Shows the error state; the retry button runs the action. */
    public void showRetry(Runnable retryAction) {
        this.retryAction = retryAction;
        showState();
    }

    public void dismissLoadingDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private void retry() {
        Runnable action = retryAction;
        retryAction = null;
        showState();
        if (action != null) {
            action.run();
        }
    }

    private void showState() {
        if (title == null) {
            return;
        }
        boolean failed = retryAction != null;
        spinner.setVisibility(failed ? View.GONE : View.VISIBLE);
        retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        title.setText(failed ? R.string.LoadingDialog_Failed : R.string.LoadingDialog_Loading);
    }
}
