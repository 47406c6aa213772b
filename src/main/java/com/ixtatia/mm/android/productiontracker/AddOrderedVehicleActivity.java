/*
 * Collects an order number, an order name and an order date, then sends them through an
 * IAddOrderedVehiclePresenter. Views are bound by Butter Knife in onCreate, and a shared text
 * watcher keeps the confirm button grey and unclickable until the form is valid. The date comes
 * from an inline DatePicker whose selection is held in calendar, which survives recreation through
 * the saved instance state. The presenter answers through the IAddOrderedVehicleListener
 * callbacks: onOrderError shows a warning and re-enables confirm, onOrderSuccess leaves with a
 * banner, and onVehicleAdded sets the description text.
 */
package com.ixtatia.mm.android.productiontracker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.productiontracker.presenter.AddOrderedVehiclePresenter;
import com.ixtatia.mm.android.productiontracker.presenter.IAddOrderedVehicleListener;
import com.ixtatia.mm.android.productiontracker.presenter.IAddOrderedVehiclePresenter;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AddOrderedVehicleActivity extends BaseAddVehicleActivity implements IAddOrderedVehicleListener {

    protected IAddOrderedVehiclePresenter presenter;
    /**
     * Holds the selected order date. It stays null until the date field is first clicked or a
     * saved value is restored, and submitOrder reads it directly.
     */
    private Calendar calendar;
    private static final String STATE_CALENDAR_MILLIS = "calendarMillis";
    TextView toolbarTitle;
    EditText editTextOrderNumber;
    EditText editTextOrderName;
    EditText editTextOrderDate;
    ImageView confirmButton;
    TextView addOrderedVehicleDescription;
    LinearLayout formWarningContainer;
    TextView formWarningText;
    DatePicker datePicker;
    LinearLayout contentFrame;

    /**
     * The picker reports zero-based months while Joda DateTime expects 1 to 12, hence month + 1.
     * The text uses the locale's short date format, and calendar is updated to match, so
     * submitOrder sends the same day that is shown.
     */
    private DatePicker.OnDateChangedListener createDateChangedListener() {
        return (view, year, month, day) -> {
            String date = new DateTime(year, month + 1, day, 0, 0).toString(DateTimeFormat.shortDate());
            editTextOrderDate.setText(date);
            calendar.set(year, month, day);
        };
    }

    /**
     * All three checks must hold. The order number must be exactly the configured maximum length,
     * so a number one digit short or one digit over stays invalid, and the name and date must be
     * non-empty. The characters of the order number are not checked here.
     */
    private boolean isFormValid() {
        int orderNumberMaxLength = getResources().getInteger(R.integer.add_ordered_vehicle_ordernumber_max_length);
        boolean orderNumberValid = editTextOrderNumber.getText().length() == orderNumberMaxLength;
        boolean nameValid = !editTextOrderName.getText().toString().matches("");
        boolean dateValid = !editTextOrderDate.getText().toString().matches("");
        return orderNumberValid && nameValid && dateValid;
    }

    private void hideEditTextBackgrounds() {
        // Alpha 0 hides the backgrounds of the three inputs without removing them.
        editTextOrderNumber.getBackground().setAlpha(0);
        editTextOrderName.getBackground().setAlpha(0);
        editTextOrderDate.getBackground().setAlpha(0);
    }

    private void submitOrder() {
        // Long.parseLong throws NumberFormatException on text that is not a decimal number fitting
        // in a long. calendar must be non-null by this point, and the date string is not
        // zero-padded, so a single-digit month or day is sent as one digit.
        long orderNumber = Long.parseLong(editTextOrderNumber.getText().toString());
        String orderName = editTextOrderName.getText().toString();
        // Calendar months are zero-based, the order date is sent as year-month-day
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        presenter.sendOrderToOMS(orderNumber, date, orderName);
    }

    private void hideKeyboard() {
        // Moving focus to the description text first takes focus off every input. If the
        // InputMethodManager is null, only the focus moves.
        addOrderedVehicleDescription.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(addOrderedVehicleDescription.getWindowToken(), 0);
        }
    }

    private void addTextWatchers() {
        // One watcher is shared by all three fields, and only onTextChanged acts, rechecking the
        // whole form after every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        editTextOrderName.addTextChangedListener(textWatcher);
        editTextOrderNumber.addTextChangedListener(textWatcher);
        editTextOrderDate.addTextChangedListener(textWatcher);
    }

    private void updateConfirmButton() {
        // Starts from the grey, unclickable state and switches to yellow and clickable only when
        // isFormValid passes.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_confirm_grey);
        boolean isClickable = false;
        if (isFormValid()) {
            drawable = getResources().getDrawable(R.drawable.icon_confirm_yellow);
            isClickable = true;
        }

        // Image and clickability are applied together inside this check, so both change only when
        // the drawable objects differ.
        if (confirmButton.getDrawable() != drawable) {
            confirmButton.setImageDrawable(drawable);

            confirmButton.setClickable(isClickable);
        }
    }

    private void setDatePickerVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the picker's space in the layout. The keyboard is
        // hidden only when the picker is being shown.
        int visiblity = visible ? View.VISIBLE : View.INVISIBLE;
        if (visible)
            hideKeyboard();
        datePicker.setVisibility(visiblity);
    }

    @Override
    protected void setupLayout() {
        // Fills the injected fields through the application's Dagger component instead of doing
        // any layout work.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * A null message keeps whatever warning text is already shown. Confirm is re-enabled so the
     * user can retry after onConfirmButtonClick disabled it.
     */
    public void showFormWarning(@Nullable String warningMessage) {
        if (warningMessage != null) {
            formWarningText.setText(warningMessage);
        }
        formWarningContainer.setVisibility(View.VISIBLE);
        setConfirmButtonEnabled(true);
    }

    /**
     * Unlike updateConfirmButton, this ignores form validity, so it can enable the button while
     * the form is invalid.
     */
    public void setConfirmButtonEnabled(boolean enabled) {
        Drawable drawableGrey = getResources().getDrawable(R.drawable.icon_confirm_grey);
        Drawable drawable = enabled
                ? getResources().getDrawable(R.drawable.icon_confirm_yellow) : drawableGrey;
        confirmButton.setImageDrawable(drawable);

        confirmButton.setClickable(enabled);
    }

    @Override
    public void onOrderError(@Nullable OMSErrorResponse.Code errorCode, String errorMessage) {
        // A null error code keeps the no-connection message. The four known codes map to local
        // strings, and any other code shows the server's errorMessage; if that is null,
        // showFormWarning leaves the old warning text in place.
        String error = getString(R.string.No_internet_connection_message);

        if (errorCode != null) {
            switch (errorCode) {
                case INVALID_ARGUMENT:
                    error = getResources().getString(R.string.Add_OrderedVehicle_Error_Invalid_Argument);
                    break;
                case ALREADY_BOUND:
                    error = getResources().getString(R.string.Add_OrderedVehicle_Error_Already_Bound);
                    break;
                case ORDER_MANAGEMENT_NOT_SUPPORTED:
                    error = getResources().getString(R.string.Add_OrderedVehicle_Error_Oder_Management_Not_Supported);
                    break;
                case INVALID_ORDER_IDENTIFIER:
                    error = getResources().getString(R.string.Add_OrderedVehicle_Error_Invalid_Order_Identifier);
                    break;
                default:
                    error = errorMessage;
                    break;
            }
        }

        showFormWarning(error);
    }

    @Override
    public void onOrderSuccess() {
        returnToDrawer(true, new InfoBanner.ViewModel(
                InfoBanner.Representation.INFOTOPHORIZONTAL,
                getString(R.string.Add_OrderedVehicle_Success_Banner),
                null,
                true
        ));
    }

    @Override
    public void onVehicleAdded(String vehicleDescription) {
        contentFrame.invalidate();
        addOrderedVehicleDescription.setText(vehicleDescription);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the given stay and slide-down animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    public void onCloseButtonClick(View view) {
        setDatePickerVisible(false);
        onBackPressed();
    }

    public void onConfirmButtonClick(View view) {
        // Disabling the button first blocks a second submission while the order is sent. The
        // button comes back through showFormWarning or through the text watchers on the next edit.
        setConfirmButtonEnabled(false);
        setDatePickerVisible(false);
        hideKeyboard();
        submitOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // calendar is restored before the views exist. Without saved state it stays null until the
        // date field is clicked.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_CALENDAR_MILLIS)) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(savedInstanceState.getLong(STATE_CALENDAR_MILLIS));
        }
        getWindow().setBackgroundDrawableResource(R.drawable.background_android);

        setContentView(R.layout.add_ordered_vehicle_activity);

        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        // The presenter is created after binding, so the views its callbacks touch are already
        // assigned.
        presenter = new AddOrderedVehiclePresenter(this, this);

        toolbarTitle.setText(R.string.Add_vehicle_button_orderedVehicle);

        hideEditTextBackgrounds();
        // Sets the initial button state before the watchers are attached, so the button does not
        // wait for the first keystroke.
        updateConfirmButton();
        addTextWatchers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no date was ever picked, which matches the containsKey check in
        // onCreate.
        if (calendar != null) {
            outState.putLong(STATE_CALENDAR_MILLIS, calendar.getTimeInMillis());
        }
    }

    /**
     * Gaining focus on a text field closes the date picker, and losing focus does nothing.
     */
    public void onOrderNumberEditTextClick(View view, boolean focus) {
        if (focus)
            setDatePickerVisible(false);
    }

    public void onOrderNameEditTextClick(View view, boolean focus) {
        if (focus)
            setDatePickerVisible(false);
    }

    public void onOrderDateEditTextClick(View view) {
        DatePicker.OnDateChangedListener onDateChangedListener = createDateChangedListener();

        // Reuses the earlier or restored selection, and otherwise starts from the current date.
        if (calendar == null)
            calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The maximum date is the current moment, so future order dates cannot be chosen.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePicker.init(year, month, day, onDateChangedListener);

        // The field text is set immediately, so the date counts as filled for isFormValid even if
        // the user never moves the picker.
        String date = new DateTime(year, month + 1, day, 0, 0).toString(DateTimeFormat.shortDate());
        editTextOrderDate.setText(date);

        setDatePickerVisible(true);
    }

    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The info text is requested again on every resume using the device's current language
        // code, so a language change takes effect when the user returns.
        presenter.fetchOrderConnectionInfoText(Locale.getDefault().getLanguage());
    }
}
