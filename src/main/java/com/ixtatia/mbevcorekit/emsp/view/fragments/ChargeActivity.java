/*
 * Hosts the start-charge screens. onCreate reads the intent extras (provider name, country code,
 * flow type, connector list, location id), sorts the connectors by location, then shows
 * StartChargeFragment when connectors exist, or the QR scanner when the flow is QR_SCAN. Fragments
 * call back through IFragmentCommListener to swap screens, hide the keyboard, or send a start
 * request. Start requests go to the presenter, which is created at the end of onCreate, told of
 * resume and stop, and cleared on abort and destroy. Camera permission is asked first, and the
 * scanner opens only from the permission result when access was missing.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.view.EmspStartChargePresenter;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.util.StartChargeFlowType;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChargeActivity extends AppCompatActivity implements IFragmentCommListener {

    private EmspStartChargePresenter presenter;
    private String connectorProviderName;
    private String countryCode;
    /**
     * Starts as an empty list, so the sort and the isEmpty check in onCreate still work when no
     * connector_details extra is sent.
     */
    private List<ChargingPoint> chargingPoints = new ArrayList<ChargingPoint>();
    private String locationId;
    private StartChargeFlowType flowType = StartChargeFlowType.DEFAULT;

    /**
     * Casts whatever is stored under connector_details to a list of ChargingPoint. Called from
     * readIntentExtras and again when camera permission is granted.
     */
    private ArrayList<ChargingPoint> getConnectorDetails() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("connector_details")) {
            return (ArrayList<ChargingPoint>) getIntent().getExtras().getSerializable("connector_details");
        }
        return new ArrayList<ChargingPoint>();
    }

    private StartChargeFlowType readFlowType() {
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("bundle_start_charge_type")) {
            String startChargeType = getIntent().getExtras().getString("bundle_start_charge_type");
            try {
                // valueOf needs the exact constant name, so "QR_SCAN" gives QR_SCAN while
                // "qr_scan" throws and falls back to DEFAULT, as an empty or null string does.
                return !StringsUtil.isEmpty(startChargeType)? StartChargeFlowType.valueOf(startChargeType) : StartChargeFlowType.DEFAULT;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return StartChargeFlowType.DEFAULT;
            }
        }
        return StartChargeFlowType.DEFAULT;
    }

    private void readIntentExtras() {
        // The text fields and flowType are read whenever extras are present. The connector list is
        // replaced only when connector_details is present; otherwise it stays an empty list.
        if(getIntent() != null && getIntent().getExtras() != null) {
            connectorProviderName = getIntent().getExtras().getString("connector_provider_name");
            countryCode = getIntent().getExtras().getString("bundle_country_code");
            flowType = readFlowType();
            if(getIntent().getExtras().getSerializable("connector_details") != null) {
                chargingPoints = getConnectorDetails();
            }
            // Copied into the session id of every start request in startCharge.
            locationId = getIntent().getExtras().getString("bundle_location_id");
        }
    }

    private void requestCameraPermission() {
        // The request code 2 must match the check in onRequestPermissionsResult, where the user's
        // answer arrives.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                2);
    }

    private void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = context.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /// IFragmentCommListener implementation
    @Override
    public void onChargeAborted() {
        // presenter is null until the end of onCreate and again after onDestroy.
        if(presenter != null) {
            presenter.clearListeners();
        }
    }

    public int getBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }


    @Override
    public void onKeyboardDismiss() {
        hideKeyboard(this);
    }

    public void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The back stack entry and the fragment tag both use the simple class name, so a back
        // press pops to the previous screen.
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
        // commit() is asynchronous, so the count logged here is read before
        // executePendingTransactions below applies this transaction.
        Log.d("ChargeActivity", "addFragment: " + getBackStackCount());
        // Runs the commit at once, so the new fragment is in place when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void startCharge(EmspStartCharge requestBody) {
        if (presenter != null) {
            // The location id from the intent overwrites any session id the fragment set. The
            // request is dropped silently when there is no presenter.
            requestBody.setSessionId(this.locationId);
            presenter.sendStartCharge(requestBody);
        }
    }

    @Override
    public void showChargingPointList(List<ChargingPoint> connectorList, String connectorProviderName, String countryCode) {
        addFragment(ChargingPointListFragment.newInstance(connectorList, connectorProviderName, countryCode));
    }

    public void switchFragment(Fragment fragment) {
        // Added without a back stack entry, so this is the base screen and a back press over it
        // goes to the default activity handling.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
        Log.d("ChargeActivity", "switchFragment: " + getBackStackCount());
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void openQrScanner(List<ChargingPoint> connectorList) {
        //Await for permission from the user to use camera
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The scanner then opens from onRequestPermissionsResult, and only if the user grants
            // access.
            requestCameraPermission();
        } else {
            addFragment(QRCaptureFragment.newInstance(connectorProviderName,
                    connectorList));
        }
    }

    ///Activity lifecycle methods
    @Override
    public void onBackPressed() {
        // In the QR_SCAN flow, back finishes the whole activity even when fragments are on the
        // back stack. In other flows it pops the stack first.
        if(flowType == StartChargeFlowType.QR_SCAN) {
            finish();//In the QR scan flow, close this activity on back.
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_container);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        readIntentExtras();
        // Sorts by location, ignoring case, for example "b2" after "A1". A pair where either
        // location is empty compares as equal.
        Collections.sort(chargingPoints, new Comparator<ChargingPoint>(){
            @Override
            public int compare(ChargingPoint obj1, ChargingPoint obj2) {
                // ## Ascending order
                return (!StringsUtil.isEmpty(obj1.getLocation()) && !StringsUtil.isEmpty(obj2.getLocation()))
                        ? obj1.getLocation().compareToIgnoreCase(obj2.getLocation())
                        : 0;
            }
        });

        // With connectors the start screen is shown. With none, only the QR_SCAN flow shows
        // anything, and any other flow leaves the container empty.
        if(chargingPoints != null && !chargingPoints.isEmpty()) {
            switchFragment(StartChargeFragment.newInstance(chargingPoints, connectorProviderName, countryCode));
        } else if(flowType == StartChargeFlowType.QR_SCAN) {
            openQrScanner(chargingPoints);
        }

        presenter = new EmspStartChargePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.clearListeners();
            presenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 2){
            // An empty result array, which happens when the request is interrupted, counts as a
            // denial. Otherwise every result must be granted.
            boolean permissionGranted = grantResults.length > 0;

            for(int index = permissions.length - 1; index >= 0; --index) {
                if(grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }

            if(permissionGranted) {
                // Uses the list from the intent, not the list that was passed to openQrScanner.
                addFragment(QRCaptureFragment.newInstance(connectorProviderName, getConnectorDetails()));
            } else {
                // A denial closes the activity only in the QR_SCAN flow, where the scanner is the
                // only screen.
                if(StartChargeFlowType.QR_SCAN.equals(flowType)) {
                    finish();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null) {
            presenter.notifyLifecycleStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(presenter != null) {
            presenter.notifyLifecycleStop();
        }
    }
}
