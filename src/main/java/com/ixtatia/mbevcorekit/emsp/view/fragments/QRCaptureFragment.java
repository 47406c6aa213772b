package com.ixtatia.mbevcorekit.emsp.view.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.OscarTextView;
import com.ixtatia.mbevcorekit.util.ProviderUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans a QR code and asks the user to confirm. It then sends a start request with charging set to
 * true and closes the activity.
 */
public class QRCaptureFragment extends Fragment implements QRCodeReaderView.OnQRCodeReadListener {

    private QRCodeReaderView previewView;
    private IFragmentCommListener listener;
    private String providerName;
    private boolean torchOn; // stores the state of Torch, false for off, true for On.
    private View rootView;
    private ArrayList<ChargingPoint> chargingPoints;
    private ImageView flashButton;
    private boolean confirmDialogOpen; // true while the confirm dialog is shown.

    private void setupViews(){
        previewView =  (QRCodeReaderView) rootView.findViewById(R.id.preview);
        OscarTextView cancelButton = (OscarTextView) rootView.findViewById(R.id.cancel);
        flashButton = (ImageView) rootView.findViewById(R.id.flash);

        // Without arguments, providerName and chargingPoints stay null.
        if(getArguments() != null) {
            providerName = getArguments().getString("connector_provider_name");
            chargingPoints = (ArrayList<ChargingPoint>) getArguments().getSerializable("connector_details");
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onKeyboardDismiss();
                }
                getActivity().onBackPressed();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewView.setTorchEnabled(!torchOn);
                // The icon is chosen from the old state before torchOn flips, so turning the torch
                // on shows ic_flashlight_on.
                flashButton.setImageResource(torchOn ? R.drawable.ic_flashlight_off : R.drawable.ic_flashlight_on);
                torchOn = !torchOn;
            }
        });
        previewView.setQRDecodingEnabled(true);
        previewView.setAutofocusInterval(2000L);
        previewView.setBackCamera();
        previewView.setOnQRCodeReadListener(this);
    }

    /**
     * Checks whether the scanned text contains the id of the given charging point.
     */

    private boolean matchesConnector(String scannedEvseId, ChargingPoint connector) {
        // A case-sensitive substring test: scanning "XYZ-DE01-1" matches the location "DE01". An
        // empty location matches any scan.
        return scannedEvseId.contains(connector.getLocation());
    }

    /***
     *
     * Creates an instace of QrCaptureFragment
     * @param providerName - Name of provider
     * @param connectors - List of list of connectors that need to be matched aganinst for DCS charging point(charging point that comes from DCS provider)
     */
    public static QRCaptureFragment newInstance(String providerName, List<ChargingPoint> connectors) {
        Bundle bundle = new Bundle();
        // An empty provider name is stored as "DCS".
        bundle.putString("connector_provider_name", StringsUtil.isEmpty(providerName)? "DCS" : providerName);
        // Copied into an ArrayList so the bundle can hold it as Serializable.
        bundle.putSerializable("connector_details", new ArrayList<>(connectors));
        QRCaptureFragment qrCaptureFragment = new QRCaptureFragment();
        qrCaptureFragment.setArguments(bundle);
        return qrCaptureFragment;
    }

    private String resolveEvseId(String scanned, List<ChargingPoint> connectors) {
        // Only a provider whose id resolves to "DCS", in any case, is matched against the list.
        // Other providers send the scanned text unchanged.
        boolean isProviderDcs = "DCS".equalsIgnoreCase(ProviderUtils.getProviderId(getContext(), providerName));
        String evseId = scanned;
        if(isProviderDcs) { //for DCS provider match the charging point by evseId
            String matchingEvseId = findMatchingEvseId(scanned, connectors);
            // The empty check also covers a matched point with an empty location, which falls back
            // to the scanned text.
            evseId = (StringsUtil.isEmpty(matchingEvseId))? scanned : matchingEvseId;
        }
        return evseId;
    }

    /**
     * Displays a confirmaion dialog to inform user about the QR that was scanned.
     * @param message - The message to be displayed
     * @param scannedQrText - This is the qr text that was scanned.
     */

    @SuppressLint("ResourceAsColor")
    private void showConfirmDialog(String message, final String scannedQrText) {
        // The activated flag gates the dialog. It is cleared before showing, so further reads
        // while the dialog is open show nothing. Cancel sets it again, onResume only when no dialog
        // is open; onPause clears it.
        if(previewView.isActivated()) {
            previewView.setActivated(false);
            confirmDialogOpen = true;
            AlertDialog.Builder startConfirmDialogBuilder = new AlertDialog.Builder(getContext());
            startConfirmDialogBuilder.setMessage(message);
            startConfirmDialogBuilder.setPositiveButton(getString(R.string.Ev_Emsp_Start), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    EmspStartCharge emspStartCharge = new EmspStartCharge();
                    StartCharging startChargeBody = new StartCharging();
                    startChargeBody.setEvseId(resolveEvseId(scannedQrText, chargingPoints));
                    startChargeBody.setProviderId(ProviderUtils.getProviderId(getContext(), providerName));
                    startChargeBody.setCiamId(EvEmspPreferences.getInstance(getContext()).getCiamId());
                    emspStartCharge.setStartCharging(startChargeBody);
                    // True here, while manual entry sends false.
                    emspStartCharge.setCharging(true);
                    if(listener != null) {
                        listener.startCharge(emspStartCharge);
                    }
                    dialogInterface.dismiss();
                    if(getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            startConfirmDialogBuilder.setNegativeButton(R.string.Ev_Emsp_Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    confirmDialogOpen = false;
                    previewView.setActivated(true);
                    dialogInterface.dismiss();
                }
            });
            startConfirmDialogBuilder.create();
            // The dialog closes only through Start or Cancel, so back cannot dismiss it and leave
            // scanning off.
            startConfirmDialogBuilder.setCancelable(false);
            // Dialog buttons exist only after show, so the colours are set on the shown dialog.
            AlertDialog startConfirm = startConfirmDialogBuilder.show();
            startConfirm.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#16A085"));
            startConfirm.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#16A085"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LayoutInflater i = LayoutInflater.from(getContext());
        rootView = i.inflate(R.layout.qr_capture, null);
        // setupViews needs rootView assigned first.
        setupViews();
        return rootView;
    }

    /**
     * Finds the location id(evseId, connectorId, etc as reported) that matches one of the chargepoints.
     * @param scanned - The qr that was scanned.
     * @param connectors - List of connectors to which the qr codes must be matched against.
     * @return the id of the first matching connector, or the scanned text if none matches
     */
    public String findMatchingEvseId(String scanned, List<ChargingPoint> connectors) {
        // Returns the scanned text when nothing matches, for example with an empty list.
        String id = scanned;
        for(ChargingPoint connector : connectors) {
            // If several locations occur in the scan, the first in list order wins.
            if(matchesConnector(scanned, connector)) {
                id = connector.getLocation();
                break;
            }
        }

        return id;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(listener == null) {
            listener = (IFragmentCommListener) getActivity();
        }
    }

    @Override
    public void onQRCodeRead(final String text, PointF[] points) {
        final StringBuilder message = new StringBuilder();
        message.append(getContext().getString(R.string.Ev_Emsp_Start_Confirmation));
        message.append("\n");
        message.append(text);
        if(getActivity() != null) {
            // The dialog is built on the UI thread. If the fragment is detached, the scan is
            // dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog(message.toString(), text);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(previewView != null) {
            previewView.stopCamera();
            // Cleared so scans during pause show no dialog.
            previewView.setActivated(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(previewView != null) {
            previewView.startCamera();
            // Reopens scanning unless the confirm dialog is open, and forces the torch off, keeping
            // the icon and torchOn in step.
            previewView.setActivated(!confirmDialogOpen);
            previewView.setTorchEnabled(false);
            flashButton.setImageResource(R.drawable.ic_flashlight_off);
            torchOn = false;
        }
    }
}
