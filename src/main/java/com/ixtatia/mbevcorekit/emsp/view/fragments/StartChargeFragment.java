/*
 * Shows the start-charge screen for a set of charging points and passes the user's choice of entry
 * method to the hosting activity. newInstance packs the points, provider name and country code
 * into arguments. onCreateView reads them back, builds a StartChargePresenter and wires the back,
 * info, manual-entry and QR buttons, and onStart then starts the presenter. onAttach casts the
 * activity to IFragmentCommListener, and the info, manual-entry and QR handlers do nothing until
 * that listener is set.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.contracts.IStartChargeContract;
import com.ixtatia.mbevcorekit.emsp.presenter.StartChargePresenter;
import com.ixtatia.mbevcorekit.emsp.view.EmspStartChargePresenter;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.util.OscarTextView;

import java.util.ArrayList;
import java.util.List;

public class StartChargeFragment extends Fragment implements IStartChargeContract.View {

    private OscarTextView providedByView;

    private View rootView;
    private ArrayList<ChargingPoint> chargingPoints;
    private IStartChargeContract.Presenter presenter;
    private IFragmentCommListener listener;
    private String providerName;
    private String countryCode;
    /**
     * Clears the flag on the first selected point found and then stops, so it relies on at most
     * one point being selected at a time. Null entries are skipped, and a null or empty list
     * leaves nothing to do.
     */
    private void clearSelectedPoint() {
        //clear selected point if any
        if (null!=chargingPoints && !chargingPoints.isEmpty()) {
            for (ChargingPoint p : chargingPoints) {
                if (null==p || !p.isSelected()) continue;
                p.setSelected(false);
                break;
            }
        }
    }

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable value and
     * the List interface does not promise one. The three keys must match the ones read in
     * onCreateView. A null list throws in the ArrayList copy constructor.
     */
    public static StartChargeFragment newInstance(List<ChargingPoint> chargingPoints, String providerName, String countryCode) {
        Bundle args = new Bundle();
        args.putSerializable("connector_details",
                new ArrayList<>(chargingPoints));
        args.putString("connector_provider_name",
                providerName);
        args.putString("bundle_country_code",
                countryCode);
        StartChargeFragment fragment = new StartChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets any earlier selection before handing the points to the activity, so the charging
     * point list opens with no point selected.
     */
    public void enterEvsid() {
        if (null!=listener) {
            clearSelectedPoint();
            listener.showChargingPointList(chargingPoints,providerName,countryCode);
        }
    }

    public void showInfo() {
        if (null!=listener) {
            new EmspStartChargePresenter().notifyInfoClicked();
        }
    }

    public void scanQrCode() {
        if (null!=listener) {
            listener.openQrScanner(chargingPoints);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused if the view is created again.
        // Arguments, presenter and click listeners are set again on that same view each time.
        if (null == rootView) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_start_charge, null);
        }
        ImageView backButton = rootView.findViewById(R.id.back);
        ImageView infoButton = rootView.findViewById(R.id.info);
        TextView enterEvsidButton = rootView.findViewById(R.id.btn_enter_evsid);
        TextView scanQrButton = rootView.findViewById(R.id.btn_scan_QR_code);
        providedByView = rootView.findViewById(R.id.provided_by);
        if(null!=getArguments()) {
            providerName = getArguments().getString("connector_provider_name");
            countryCode = getArguments().getString("bundle_country_code");
            // Unchecked cast of the ArrayList stored by newInstance. If the fragment has no
            // arguments, chargingPoints, providerName and countryCode stay null.
            chargingPoints
                    = (ArrayList<ChargingPoint>) getArguments().getSerializable("connector_details");
        }
        //presenter
        presenter = new StartChargePresenter(this, chargingPoints,providerName);
        scanQrButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                scanQrCode();
                                            }
                                        });

        enterEvsidButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    enterEvsid();
                                                }
                                            });

        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (null!=getActivity()) getActivity().finish();
                                          }
                                      });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo();
            }
        });
        // Needs providedByView, looked up above, and providerName from the arguments. The text is
        // the localized provided-by label, a space, then the name.
        setProviderName(providerName);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is tried only on the first attach. Any failure is rethrown as a
        // ClassCastException telling the host activity to implement the listener.
        if (null==listener) {
            try {
                listener = (IFragmentCommListener) getActivity();
            } catch (Exception e) {
                throw new ClassCastException("Implements " + IFragmentCommListener.class.getSimpleName()
                        + " to this activity");
            }
        }
    }

    public void setProviderName(String provider) {
        providedByView.setText(getResources().getString(R.string.Ev_Emsp_Provided_By) + " " + provider);
    }

    @Override
    public void onStart() {
        // presenter is created in onCreateView, which the fragment lifecycle runs before onStart,
        // so it is already set here.
        super.onStart();
        presenter.start();
    }
}
