/*
 * Shows a PIN entry screen and, once the keyboard reports a finished PIN, checks it against the
 * PIN repository. A correct PIN builds a door unlock command from that PIN and the vehicle id
 * passed in the launch intent, sends it, opens the command-sent screen and closes this one. A
 * wrong PIN clears the entry and reveals the error text. Services are injected in setupLayout and
 * views are bound in onCreate.
 */
package com.ixtatia.mm.android.vha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.model.PinRepository;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.command.DoorUnlockCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import javax.inject.Inject;

import rx.functions.Action1;

public class DoorUnlockVerifyPinActivity extends BaseOscarActivity {

    @Inject
    PinRepository pinRepository;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    VehicleServiceRepository vhaCommandRepository;

    @Inject
    OscarToast oscarToast;

    @BindView(R.id.pin_headline)
    TextView headline;

    @BindView(R.id.pin_error_message)
    TextView pinError;

    @BindView(R.id.target)
    EditText pinDisplay;

    @BindView(R.id.pin_keyboard)
    PinKeyboard pinKeyboard;

    /**
     * The VIN is stored under "vehicle-id", the same key the done callback reads back; renaming
     * one side alone yields a null VIN in the command.
     */
    public static void launch(Context activity, final String vin) {
        Intent intent = new Intent(activity, DoorUnlockVerifyPinActivity.class);
        intent.putExtra("vehicle-id", vin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_entry);
        // Binding has to come before the setText calls below, because the view fields stay null
        // until bound.
        ButterKnife.bind(this);

        headline.setText(R.string.PinEntry_EnterCode);
        // The error text is set up front; the wrong-PIN branch only changes its visibility.
        pinError.setText(R.string.PinEntry_BadPin);

        pinKeyboard.setDoneCallback(new PinKeyboard.DoneCallback() {
            @Override
            public void done(String pin) {
                if (pinRepository.isCorrectPin(pin)) {
                    String vin = getIntent().getStringExtra("vehicle-id");
                    DoorUnlockCommand command = new DoorUnlockCommand();
                    command.setVin(vin);
                    command.setPin(pin);
                    // The success callback is empty, so only a send error reaches the user, as a
                    // toast.
                    vhaCommandRepository.sendCommand(command).subscribe(
                            new Action1<VehicleCommandResponse>() {
                                @Override
                                public void call(VehicleCommandResponse vhaPostResponse) {
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    oscarToast.showToastWithFlag(AppResources.getString(R.string.DoorLockStrategy_FailureEventMessage),
                                            true);
                                }
                            }
                    );
                    // This runs right after subscribing, so the next screen opens and this one
                    // finishes whether or not the command later fails.
                    RemoteCommandSentActivity.start(DoorUnlockVerifyPinActivity.this, false);
                    DoorUnlockVerifyPinActivity.this.finish();
                } else {
                    // Clearing the display and showing the error keeps the user on this screen to
                    // try again.
                    pinDisplay.setText("");
                    pinError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setupLayout() {
        // Fills the @Inject fields through the application component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @NonNull
    public String getAnalyticsName() {
        return "Door Unlock Verify PIN";
    }
}
