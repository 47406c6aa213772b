/*
 * Shows an operator name and a block of contact lines in two text views inflated from
 * provider_info_view. ProviderInfoPresenter decides whether showProviderInfo or hide is called.
 */
package com.ixtatia.mbevcorekit.providerdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * The operator section of the station details: the operator's name and its contact lines.
 */
public class ProviderInfoView extends LinearLayout {

    private OscarTextView nameView;
    private OscarTextView contactView;

    public ProviderInfoView(Context context) {
        super(context);
        initViews();
    }

    public ProviderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProviderInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Attaches the inflated layout to this view, so both findViewById calls below find their
        // text views.
        inflate(getContext(), R.layout.provider_info_view, this);
        nameView = findViewById(R.id.txv_provider_info_name);
        contactView = findViewById(R.id.txv_provider_info_contact);
    }

    /**
     * contactText must not be null, since isEmpty is called on it; ProviderInfoPresenter passes
     * the result of a StringBuilder's toString, which is never null.
     */
    public void showProviderInfo(String operatorName, String contactText) {
        setVisibility(VISIBLE);
        // An empty name still leaves the section visible when there are contact lines.
        nameView.setText(operatorName);
        contactView.setText(contactText);
        // Empty contact text removes its view, so no blank line remains below the name.
        contactView.setVisibility(contactText.isEmpty() ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
