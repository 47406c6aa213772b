/*
 * Screen where the user types a vehicle number and asks the server whether the vehicle is
 * compatible. A tap on the check button sends the number and the device country through
 * VinCheckerRetrofitClient. The status icon spins until a result or an error arrives on the main
 * thread. Either outcome then goes to VinCheckFeedbackEvaluator, which recolors the field and
 * shows a dialog. Editing the text or tapping the status icon returns the field to its neutral
 * look.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;
import com.ixtatia.mm.android.observables.MainThreadObserver;
import com.ixtatia.mm.android.onboarding.CreateAccountDialog;
import com.ixtatia.mm.android.util.RotateAnimationProvider;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class VinCheckActivity extends BaseOscarActivity {

    private static final String EMPTY_STRING = "";

    @BindView(R.id.vin)
    EditText vin;

    @BindView(R.id.vin_status)
    ImageView vinStatus;

    @BindView(R.id.checkVin)
    Button checkVin;

    @BindView(R.id.skip)
    TextView skip;

    @Inject
    RotateAnimationProvider rotationAnimationProvider;

    @Inject
    VinCheckerRetrofitClient vinCheckerRetrofitClient;

    @Inject
    MainThreadObserver mainThreadObserver;

    @Override
    protected void setupLayout() {
        // Fills the three @Inject fields from the application component; the check button's
        // handler depends on the client and the observer being set.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @NonNull
    public String getAnalyticsName() {
        return "Compatibility check screen";
    }

    public static void launch(final Context context) {
        final Intent intent = new Intent(context, VinCheckActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vin_check_activity);
        ButterKnife.bind(this);

        // setFilters replaces any filters set in the layout, and AllCaps turns typed abc into ABC
        // before it reaches the request.
        vin.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        checkVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is skipped; any other text, spaces included, is
                // sent.
                if (!vin.getText().toString().isEmpty()) {
                    vinStatus.setImageDrawable(getResources().getDrawable(R.drawable.buffer_loader_small));
                    final String vin = VinCheckActivity.this.vin.getText().toString();
                    // The default locale's country code fills the second path segment, for example
                    // DE under a German locale.
                    String countryCode = Locale.getDefault().getCountry();
                    Observable<VinCheckResponse> vinCheckResponseObservable = vinCheckerRetrofitClient.checkVin(vin, countryCode);
                    startSpinningAnimation();
                    // observeOnMainThread delivers both callbacks on the main thread, which they
                    // need because they change views and show dialogs; addSubscription registers
                    // the subscription with the base activity.
                    addSubscription(mainThreadObserver.observeOnMainThread(vinCheckResponseObservable).subscribe(new Action1<VinCheckResponse>() {
                        @Override
                        public void call(VinCheckResponse vinCheckResponse) {
                            stopSpinningAnimation();
                            // Each result gets a new evaluator built from the vin string that was
                            // sent, so edits made while waiting do not change the dialog.
                            new VinCheckFeedbackEvaluator(VinCheckActivity.this, vinCheckResponse, vin, appPreferences).evaluateFeedbackAndShowDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            stopSpinningAnimation();
                            // the server may send a check result in the error body
                            RetrofitError error = (RetrofitError) throwable;
                            // A null body sends the evaluator to the network error dialog instead
                            // of a result dialog.
                            VinCheckResponse response = (VinCheckResponse) error.getBody();
                            new VinCheckFeedbackEvaluator(VinCheckActivity.this, response, vin, appPreferences).evaluateFeedbackAndShowDialog();

                            Timber.d(throwable, "vin check failed");
                        }
                    }));
                }
            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CreateAccountDialog(VinCheckActivity.this).show();
            }
        });
    }

    @OnClick(R.id.vin_status)
    public void onVinStatusClick() {
        // Clearing the text also fires afterTextChanged, which resets the look a second time.
        vin.setText(EMPTY_STRING);
        resetVinTextFieldAppearance();
    }

    @OnTextChanged(value = R.id.vin, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        resetVinTextFieldAppearance();
    }

    private void resetVinTextFieldAppearance() {
        // Restores the find-vin icon, the white field and the steel text that the evaluator
        // replaced with result colors.
        vinStatus.setImageDrawable(getResources().getDrawable(R.drawable.icon_vin_find_vin));
        vin.setBackground(getResources().getDrawable(R.drawable.text_field_rounded_white));
        vin.setTextColor(getResources().getColor(R.color.steel));
    }

    private void startSpinningAnimation(){
        rotationAnimationProvider.start(1200, vinStatus);
        // While a request runs, a tap cannot clear the field or reset its look;
        // stopSpinningAnimation makes the icon clickable again on both the success path and the
        // error path.
        vinStatus.setClickable(false);
    }

    private void stopSpinningAnimation(){
        rotationAnimationProvider.stop(vinStatus);
        vinStatus.setClickable(true);
    }
}
