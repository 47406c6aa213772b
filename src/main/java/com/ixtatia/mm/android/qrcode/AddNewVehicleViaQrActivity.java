/*
 * Screen that scans a QR code with the back camera, hands the first decoded text to a presenter
 * that adds a vehicle, and returns the outcome to the caller as result and statusCode extras. The
 * presenter exists only between onResume and onPause. The listener callbacks onVehicleAddSuccess,
 * onVehicleAddError and onError each close the screen through finishWithResult, as does back
 * navigation. Without camera permission the screen reports an error and closes at once.
 */
package com.ixtatia.mm.android.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.productiontracker.BaseAddVehicleActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.qrcode.model.QrCodeContent;
import com.ixtatia.mm.android.qrcode.presenter.AddNewVehicleViaQrPresenter;
import com.ixtatia.mm.android.qrcode.presenter.IAddNewVehicleViaQrListener;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import javax.inject.Inject;

public class AddNewVehicleViaQrActivity extends BaseAddVehicleActivity implements IAddNewVehicleViaQrListener, QRCodeReaderView.OnQRCodeReadListener {

    /**
     * The context must be a BaseAuthenticatedActivity, otherwise the cast throws
     * ClassCastException; request code 5 is what the caller's onActivityResult receives with the
     * extras.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, AddNewVehicleViaQrActivity.class);
        final BaseAuthenticatedActivity baseAuthenticatedActivity = (BaseAuthenticatedActivity) context;

        baseAuthenticatedActivity.startActivityForResult(intent, 5);
    }

    /**
     * All these exits report RESULT_OK, so success and failure are told apart only by the result
     * text and the statusCode extra, which is 0 for errors and back navigation.
     */
    private void finishWithResult(String result, Integer statusCode) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("statusCode", statusCode);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.circle_badge)
    public CircleBadgeView txtProfileIconCircleBadge;

    @BindView(R.id.back_button)
    ImageView toolbarBackButton;

    @BindView(R.id.qr_frame)
    QRCodeReaderView qrCodeReaderView;

    @Inject
    OscarToast oscarToast;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    protected AddNewVehicleViaQrPresenter presenter;
    /**
     * Set on the first decoded frame and never reset in this class, so later frames are ignored
     * for the rest of the screen's life.
     */
    private boolean qrCodeHandled;

    @Override
    protected void setupLayout() {
        // Injection runs first, then the layout must be set before ButterKnife.bind, because
        // binding looks up view ids in the content view.
        OscarApplication.getInstance().getComponent().inject(this);
        setContentView(R.layout.add_vehicle_via_qr_code_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void onVehicleAddSuccess(String message, Integer statusCode) {
        // The result is saved only when the user state is empty or USER_INTEREST, a presenter
        // exists and the message is non-empty; the screen finishes either way.
        if(isUserStateEmptyOrInterest()) {
            if (presenter != null && !Strings.isNullOrEmpty(message)) {
                appPreferences.saveVehicleAddResult(message);
            }
        }
        finishWithResult(message, statusCode);
    }

    @Override
    public void onQRCodeRead(String resultString, PointF[] points) {
        // Only the first scanned code is processed
        if (qrCodeHandled) return;
        qrCodeHandled = true;
        // The decoded text is passed to QrCodeContent's constructor as it came from the reader.
        final QrCodeContent qrCodeContent = new QrCodeContent(resultString);
        presenter.addVehicle(qrCodeContent);
    }

    @Override
    public void onVehicleAddError(String result, Integer statusCode) {
        finishWithResult(result, statusCode);
    }

    @Override
    public void onError(String error) {
        // Errors carry no status code of their own, so 0 is reported.
        finishWithResult(error, 0);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back navigation also finishes with RESULT_OK, an empty result and status 0, replacing
        // the RESULT_CANCELED default set in onCreate.
        finishWithResult("", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result for any finish that bypasses finishWithResult, such as the
        // missing-permission path below.
        setResult(Activity.RESULT_CANCELED);

        permissionsHelper.setExecutor(this);

        toolbarBackButton.setVisibility(View.VISIBLE);

        toolbarTitle.setText(getString(R.string.QR_Code_Add_vehicle));

        // Scanning is configured only when the camera check passes: decoding on, autofocus every
        // 2000 ms, torch off, back camera.
        if (permissionsHelper.checkRationale("android.permission.CAMERA")) {
            showQrExplanation();

            qrCodeReaderView.setQRDecodingEnabled(true);
            qrCodeReaderView.setAutofocusInterval(2000L);
            qrCodeReaderView.setTorchEnabled(false);
            qrCodeReaderView.setBackCamera();
        } else {
            errorActionBuilder
                    .withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                    .withMessage(AppResources.getString(R.string.QR_Code_Activate_Cam_Text))
                    .build()
                    .handle(new Throwable("User has no camera permissions"));
            // Finishing here keeps the RESULT_CANCELED set above.
            finish();
        }
    }

    @OnClick(R.id.btn_help)
    public void onHelpClicked() {
        showQrExplanation();

    }

    @Override
    public void onPause() {
        // The presenter is dropped on pause and a new one is built on each resume, tying it to the
        // time the screen is in the foreground.
        presenter = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter = new AddNewVehicleViaQrPresenter(this, this);
        // The read listener is set on each resume, after the new presenter exists, so decoded
        // frames reach onQRCodeRead with a presenter in place.
        qrCodeReaderView.setOnQRCodeReadListener(this);
        updateProfileMessageBadge(txtProfileIconCircleBadge);
    }

    @OnClick(R.id.toolbar_info)
    public void onToolbarInfoClicked() {
        LegalActivity.start(this);
    }

    @OnClick(R.id.toolbar_profile)
    public void onToolbarProfileIconClicked() {
       ProfileActivity.start(this);
        
    }
}
