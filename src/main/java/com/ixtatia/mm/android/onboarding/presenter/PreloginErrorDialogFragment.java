/*
 * Reuses ErrorDialogFragment's dialog and only relabels its back button with the Back_to_Prelogin
 * string.
 */
package com.ixtatia.mm.android.onboarding.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.ErrorDialogFragment;

public class PreloginErrorDialogFragment extends ErrorDialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after the parent's onCreateView, so this label replaces whatever text the
        // parent gives backButton.
        backButton.setText(R.string.Back_to_Prelogin);
        return view;
    }
}
