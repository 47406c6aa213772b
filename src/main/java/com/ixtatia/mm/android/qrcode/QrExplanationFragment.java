package com.ixtatia.mm.android.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixtatia.mm.android.R;

/**
 * Explains where the vehicle's QR code is and how to scan it; shown over the scanner and closed
 * by its button.
 */
public class QrExplanationFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_explanation_fragment, container, false);
        view.findViewById(R.id.qr_explanation_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
