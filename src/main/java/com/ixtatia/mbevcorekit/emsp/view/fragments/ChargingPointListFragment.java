/*
 * Shows the connectors for a location as a selectable list next to a field where the id can be
 * typed by hand. Row selection arrives from the adapter through setConfirmEnabled, and typing
 * arrives through onTextChanged. Both enable or disable the Done button, and
 * setConfirmEnabled(true) empties the field so that only one source is used. Done builds a start
 * request from the selected row, or else from the typed text, hands it to the host activity, and
 * finishes the activity. Keyboard visibility toggles the list: opening the keyboard hides the
 * list, and closing it clears the selection and shows the list again.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.view.ChargingPointAdapter;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.model.ConnectorResourceMapper;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.OscarTextView;
import com.ixtatia.mbevcorekit.util.ProviderUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class ChargingPointListFragment extends Fragment implements IAdapterCommListener, TextWatcher, View.OnClickListener {

    private OscarTextView cancelButton;
    private OscarTextView doneButton;
    private OscarTextView providedByText;
    private OscarTextView orLabel;
    private EditText manualEntryField;
    private RecyclerView recyclerView;
    private List<ChargingPoint> chargingPoints;
    private IFragmentCommListener listener;
    /**
     * Set by setConfirmEnabled(true) and consumed by the next onTextChanged call.
     */
    private boolean ignoreNextTextChange;
    private String providerName;

    private String countryCode;

    /**
     * Writes providedByText, so it must run after the views are found. The provider name and
     * country code are read only when a connector list is present; otherwise they stay null.
     */
    private List<ChargingPoint> readChargingPoints() {
        if(getArguments() != null && getArguments().getSerializable("connector_details") != null) {
            providerName = getArguments().getString("connector_provider_name");
            countryCode = getArguments().getString("bundle_country_code");
            providedByText.setText(getResources().getString(R.string.Ev_Emsp_Provided_By) + " " + providerName);
            return (List<ChargingPoint>) getArguments().getSerializable("connector_details");
        }
        return new ArrayList<ChargingPoint>();
    }

    /**
     * Unselects only the first selected point, then redraws the whole list.
     */
    private void clearSelection() {
        if(chargingPoints == null || chargingPoints.isEmpty()) {
            return;
        }
        for(int i=0; i<chargingPoints.size(); i++) {
            if(chargingPoints.get(i) != null && chargingPoints.get(i).isSelected()) {
                chargingPoints.get(i).setSelected(false);
                break;
            }
        }

        if(recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public static ChargingPointListFragment newInstance(List<ChargingPoint> chargingPoints, String connectorProviderName, String countryCode) {

        Bundle bundle = new Bundle();
        // Copied into an ArrayList because the bundle needs a Serializable value.
        bundle.putSerializable("connector_details", new ArrayList<>(chargingPoints));
        bundle.putString("connector_provider_name", connectorProviderName);
        bundle.putString("bundle_country_code", countryCode);
        ChargingPointListFragment fragment = new ChargingPointListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @VisibleForTesting
    protected EmspStartCharge buildStartCharge() {
        ChargingPoint selected = null;
        for(int i=0; i<chargingPoints.size(); i++) {
            if(chargingPoints.get(i).isSelected()) {
                selected = chargingPoints.get(i);
                break;
            }
        }
        String evseId;
        EmspStartCharge emspStartCharge = new EmspStartCharge();
        StartCharging startCharging = new StartCharging();
        startCharging.setCiamId(EvEmspPreferences.getInstance(getContext()).getCiamId());
        startCharging.setCountryCode(countryCode);
        startCharging.setProviderId(ProviderUtils.getProviderId(getContext(), providerName));

        // The point's location is sent as the evse id.
        if(selected != null) { //When a chargepoint is selected from list.
            evseId = selected.getLocation();
            startCharging.setEvseId(evseId);
        } else { //when entering manually
            evseId = manualEntryField.getText().toString().toUpperCase(Locale.ROOT);
            if(evseId.length() <= 0) {
                setConfirmEnabled(false);
            } else {
                startCharging.setEvseId(evseId);
            }
        }
        emspStartCharge.setCharging(false);
        emspStartCharge.setStartCharging(startCharging);

        return emspStartCharge;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.enter_manually, null);
        cancelButton = (OscarTextView) rootView.findViewById(R.id.cancel);
        doneButton = (OscarTextView) rootView.findViewById(R.id.done);
        doneButton.setEnabled(false);
        doneButton.setTextColor(getResources().getColor(R.color.connector_done));
        providedByText = (OscarTextView) rootView.findViewById(R.id.provided_by_tv);
        orLabel = (OscarTextView) rootView.findViewById(R.id.or);
        manualEntryField = (EditText) rootView.findViewById(R.id.enter_manually);
        OscarTextView windowTitle = (OscarTextView) rootView.findViewById(R.id.window_title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);

        // Must come after providedByText is assigned above, because readChargingPoints sets its
        // text.
        chargingPoints = readChargingPoints();

        // With no connectors, no adapter or layout manager is set, and only manual entry is
        // possible.
        if(chargingPoints != null && !chargingPoints.isEmpty()) {
            ConnectorResourceMapper.updateAttachedFlags(chargingPoints);
            // Passing this as the IAdapterCommListener lets row clicks call setConfirmEnabled.
            ChargingPointAdapter adapter = new ChargingPointAdapter(getContext(), this, chargingPoints);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        windowTitle.setText(getString(R.string.Ev_Emsp_Choose_Connector_ID));
        cancelButton.setOnClickListener(this);
        manualEntryField.addTextChangedListener(this);
        doneButton.setOnClickListener(this);
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // The listener is registered on the activity and can fire when the fragment is
                // detached. getResources needs an attached fragment.
                if(isAdded()) {
                    if(getActivity() != null) {
                        if(isOpen) {
                            recyclerView.setVisibility(View.GONE);
                            orLabel.setVisibility(View.INVISIBLE);
                            if(manualEntryField.getText() == null || StringsUtil.isEmpty(manualEntryField.getText().toString())) {
                                doneButton.setEnabled(false);
                                doneButton.setTextColor(getResources().getColor(R.color.connector_done));
                            }
                        } else {
                            // Closing the keyboard drops any list selection, so Done stays enabled
                            // only when text has been typed.
                            clearSelection();
                            recyclerView.setVisibility(View.VISIBLE);
                            orLabel.setVisibility(View.VISIBLE);
                            if(manualEntryField != null && manualEntryField.getText() != null && manualEntryField.getText().length() <= 0) {
                                doneButton.setEnabled(false);
                                doneButton.setTextColor(getResources().getColor(R.color.connector_done));
                            }
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(listener == null) {
            // The host activity must implement IFragmentCommListener, or this cast throws. The
            // listener is set only once.
            listener = (IFragmentCommListener) getActivity();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setConfirmEnabled(boolean isEnabled) {
        doneButton.setEnabled(isEnabled);
        // mainYellow marks the enabled state and connector_done the disabled one, matching
        // onTextChanged.
        doneButton.setTextColor((isEnabled)? getResources().getColor(R.color.mainYellow) : getResources().getColor(R.color.connector_done));
        if(isEnabled) {
            // Clearing the field fires onTextChanged with empty text, which would disable Done
            // again. The flag makes that call skip.
            ignoreNextTextChange = true;
            manualEntryField.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // The activity is finished even when no listener is set.
        if(view.equals(doneButton)) {
            if(listener != null) {
                listener.startCharge(buildStartCharge());
            }
            getActivity().finish();
        } else if (view.equals(cancelButton)) {
            if(listener != null) {
                listener.onKeyboardDismiss();
            }
            // Hides the keyboard first, then lets the activity's back handling pop this screen or
            // finish.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
        if(ignoreNextTextChange) { //skips the change caused by setConfirmEnabled clearing the field, so the enabled colour stays
            ignoreNextTextChange = false;
            return;
        }
        // Any text in the field enables. Deleting the only character leaves the field empty,
        // which disables.
        doneButton.setEnabled(charSequence.length() > 0);
        doneButton.setTextColor((charSequence.length() > 0)? getResources().getColor(R.color.mainYellow) : getResources().getColor(R.color.connector_done));

    }
}
