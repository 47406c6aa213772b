/*
 * Shows the Address objects passed in the fragment arguments as text rows and reports the picked
 * Address to a listener the caller sets. newInstance packs the addresses and a dismiss-on-pause
 * flag into the arguments. onCreate injects the component's members, and onCreateView maps each
 * row back to its Address by position. Cancel and pause go to the same listener, and every
 * callback checks first that the listener is not null.
 */
package com.ixtatia.mm.android.location;

import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.util.AddressToNameTransformer;
import com.ixtatia.mm.android.maps.LocationService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user pick one of several geocoder results, either as a dialog or embedded in a screen.
 * The listener hears the pick, a cancel, or, for a dialog made to end on pause, the pause.
 */
public class AddressDisambiguationDialogFragment extends DialogFragment {

    /**
     * The arguments bundle survives recreation of the fragment, but the listener field does not:
     * after the system recreates the fragment, the listener is null until setAddressDialogListener
     * is called again.
     */
    private static final String ARG_ADDRESSES = "addresses";
    private static final String ARG_DISMISS_ON_PAUSE = "dismissOnPause";

    @Inject
    LocationService locationService;

    private AddressDialogListener addressDialogListener;

    public interface AddressDialogListener {
        void onCancelled();

        void onAddressSelected(Address address);

        void onPaused();
    }

    /**
     * The list is copied because putParcelableArrayList needs an ArrayList, so a null list throws
     * here.
     */
    public static AddressDisambiguationDialogFragment newInstance(List<Address> addresses, boolean dismissOnPause) {
        AddressDisambiguationDialogFragment fragment = new AddressDisambiguationDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_ADDRESSES, new ArrayList<>(addresses));
        arguments.putBoolean(ARG_DISMISS_ON_PAUSE, dismissOnPause);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setAddressDialogListener(AddressDialogListener addressDialogListener) {
        this.addressDialogListener = addressDialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_disambiguation_fragment, container, false);
        // Missing arguments or a missing list fall back to an empty list, which gives an empty
        // list view instead of a crash.
        final List<Address> addresses = getArguments() != null
                ? getArguments().<Address>getParcelableArrayList(ARG_ADDRESSES) : null;
        final List<Address> shown = addresses != null ? addresses : new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (Address address : shown) {
            texts.add(AddressToNameTransformer.toDisplayText(address));
        }
        ListView list = view.findViewById(R.id.address_list);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, texts));
        // texts and shown share one order, so a tap on the second row returns shown.get(1).
        // Dismissing with state loss allowed avoids an exception when the tap comes after the
        // state has been saved.
        list.setOnItemClickListener((parent, itemView, position, id) -> {
            if (addressDialogListener != null) {
                addressDialogListener.onAddressSelected(shown.get(position));
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    /**
     * onCancel runs for a back press or an outside touch, not for the dismiss after a pick, so a
     * pick never also reports onCancelled.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (addressDialogListener != null) {
            addressDialogListener.onCancelled();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This applies only when the fragment is shown as a dialog, so the flag is ignored when it
        // is embedded in a screen.
        if (getArguments() != null && getArguments().getBoolean(ARG_DISMISS_ON_PAUSE) && getShowsDialog()) {
            if (addressDialogListener != null) {
                addressDialogListener.onPaused();
            }
            dismissAllowingStateLoss();
        }
    }
}
