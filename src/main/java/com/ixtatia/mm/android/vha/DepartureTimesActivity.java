/*
 * Shows the departure times for the VIN passed in the intent, with a count out of three, and
 * switches between a default toolbar and an edit toolbar with cancel and save buttons. onCreate
 * binds the views, creates a DepartureTimesPresenter with this activity as both context and
 * listener, and gives the presenter's adapter to the RecyclerView. onResume starts the presenter
 * and asks it to load, and onPause stops it. Clicks and the back key call into the presenter,
 * which reports back through the IDepartureTimesListener callbacks here. Those callbacks swap the
 * toolbars, update the counter, the add/edit icon and the save button, and show banners and
 * dialogs.
 */
package com.ixtatia.mm.android.vha;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.adapter.DividerItemDecoration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.animator.DepartureTimesAnimator;
import com.ixtatia.mm.android.vha.controller.DepartureTimesPresenter;
import com.ixtatia.mm.android.vha.controller.IDepartureTimesListener;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

import java.util.Locale;

public class DepartureTimesActivity extends BaseAuthenticatedActivity implements View.OnClickListener, IDepartureTimesListener {

    /**
     * These view fields are never assigned in this class; ButterKnife.bind in onCreate fills them,
     * so they are null before that call and after unbinding.
     */
    Toolbar editModeToolbar;
    Toolbar defaultToolbar;
    TextView titleActivity;
    TextView titleDefault;
    ImageView cancelButton;
    ImageView saveButton;
    ImageView addEditButton;
    ImageView backButton;
    RecyclerView recyclerView;
    TextView timesCounter;
    LoadingSpinnerView loadingSpinnerView;
    InfoBanner infoBanner;

    /**
     * Set once in onCreate, and every click handler and callback reads it, so none of them may run
     * before onCreate.
     */
    private DepartureTimesPresenter presenter;

    /**
     * Public enum to indicate what mode the Activity is in
     */
    public enum DepartureTimesMode {
        DEFAULT, EDIT
    }

    public static void start(final Context context, String vin) {
        context.startActivity(DepartureTimesActivity.createIntent(context, vin));
    }

    /**
     * Stores the VIN under the extra key "VIN"; start wraps this intent for callers that only need
     * to launch the activity.
     */
    public static Intent createIntent(Context context, String vin) {
        Intent intent = new Intent(context, DepartureTimesActivity.class);
        intent.putExtra("VIN", vin);
        return intent;
    }
    
    /**
     * Sets up the adapter to the RecyclerView, set a DividerItemDecoration to the recycler view, and overrides some of the animations
     */
    private void setupRecyclerView(final DepartureTimesAdapter adapter) {
        setRecyclerAdapter(adapter);
        // A vertical, non-reversed list with a divider between rows and a custom item animator for
        // row changes.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_superapp_gray));
        recyclerView.setItemAnimator(new DepartureTimesAnimator());
    }

    private void enterEditMode() {
        // onClick calls presenter.initializeAdapter before this method, so the adapter's changed
        // flag is ready to read here.
        updateSaveButton(presenter.getAdapter().isChanged());
        defaultToolbar.setVisibility(View.GONE);
        editModeToolbar.setVisibility(View.VISIBLE);
        presenter.restoreDepartureTimes();
    }

    private void setupViews() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        addEditButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleDefault.setText(AppResources.getString(R.string.Settings_DepartureTimes_Title));
        titleActivity.setText(AppResources.getString(R.string.Settings_DepartureTimes_Title));
        // This runs after the listeners are set because setOnClickListener makes a view clickable,
        // and updateSaveButton(false) must then make the save button unclickable again.
        updateSaveButton(false);
    }

    private void updateSaveButton(final boolean enable) {
        // The icon and clickability change together: a yellow icon that accepts taps, or a grey
        // icon that ignores them.
        if (enable) {
            saveButton.setImageResource(R.drawable.icon_confirm_yellow);
            saveButton.setClickable(true);
        } else {
            saveButton.setImageResource(R.drawable.icon_confirm_grey);
            saveButton.setClickable(false);
        }
    }

    @Override
    protected void setupLayout() {
        // Requests field injection for this activity from the application component, which fills
        // the dependencies declared by the base activities.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onTimesRefreshed() {
        infoBanner.setRepresentationType(InfoBanner.Representation.INFOTOPVERTICAL);
        infoBanner.show(getString(R.string.DepartureTimes_SendSuccess_BannerMessage), true);
    }

    @Override
    public void hideProgress() {
        loadingSpinnerView.hide();
    }

    @Override
    public void onTimesSaved() {
        defaultToolbar.setVisibility(View.VISIBLE);
        editModeToolbar.setVisibility(View.GONE);
        showTimeCount(presenter.getDepartureTimes().size());
        showDepartureTimes();
    }

    @Override
    public void showBatteryWarning() {
        // The retry button dismisses the dialog and calls saveDepartureTimes again; the cancel
        // button only dismisses it.
        createDialog(R.string.DepartureTimes_SendFailed_Title, R.string.DepartureTimes_SendFailed_Message,
            R.string.Generic_CancelButton_Android, R.string.Try_Again, (dialog, which) -> {
                dialog.dismiss();
                presenter.saveDepartureTimes();
            }).show();
    }

    public AlertDialog createDialog(final Integer title, final Integer message, final Integer negativeButton,
                                    final Integer okButton, final DialogInterface.OnClickListener okClickedListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Title and message are optional and skipped when null, while both button labels are
        // always looked up and the negative button only ever dismisses.
        if (title != null) {
            alertDialog.setTitle(AppResources.getString(title));
        }
        if (message != null) {
            alertDialog.setMessage(AppResources.getString(message));
        }
        alertDialog.setNegativeButton(AppResources.getString(negativeButton), (dialog, which) -> dialog.dismiss());
        alertDialog.setPositiveButton(AppResources.getString(okButton), okClickedListener);

        return alertDialog.create();
    }

    public void setRecyclerAdapter(DepartureTimesAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setPresenter(DepartureTimesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTimeUpdated(int size) {
        showTimeCount(size);
    }

    @Override
    public void onTimesChanged() {
        updateSaveButton(presenter.getAdapter().isChanged());
    }

    @Override
    public void showTimeCount(int count) {
        String departureTimesText;
        // The denominator is fixed, so a count of 2 shows as "2/3"; the count is not clamped, so 4
        // would show "4/3".
        departureTimesText = String.format(Locale.getDefault(), "%s/3", count);
        timesCounter.setText(departureTimesText);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // With true, taps on the add/edit button go to the presenter's battery warning listener
        // and the icon is tinted gray. With false, the tint is cleared, taps return to onClick,
        // and the icon is refreshed.
        if (enabled) {
            addEditButton.setOnClickListener(presenter.getBatteryWarningListener());
            addEditButton.setColorFilter(new PorterDuffColorFilter(AppResources.getColor(R.color.secondaryGray50), PorterDuff.Mode.SRC_ATOP));

        } else {
            addEditButton.clearColorFilter();
            addEditButton.setOnClickListener(this);
            showDepartureTimes();
        }
    }

    @Override
    public void showDepartureTimes() {
        // An empty list shows the add icon and any other list shows the edit icon, so after saving
        // zero times the header offers add.
        addEditButton.setImageResource(presenter.getDepartureTimes().isEmpty() ? R.drawable.add_icon_header : R.drawable.edit_icon_header);
    }

    @Override
    public void showEditMode() {
        // Confirming calls presenter.cancelEdit; the other button only dismisses, through
        // createDialog's negative button.
        createDialog(null,
            R.string.DepartureTimes_DiscardChanges_Message,
            R.string.Generic_CancelButton_Android,
            R.string.DepartureTimes_DiscardChanges,
            (dialog, which) -> presenter.cancelEdit()).show();
    }

    @Override
    public void showProgress() {
        loadingSpinnerView.show();
    }

    @Override
    public void showError() {
        // After an error the save button is turned on again so the user can retry, whatever the
        // adapter's changed state is.
        updateSaveButton(true);
    }

    @Override
    public void onBackPressed() {
        // While a request is pending, the back key does nothing. Otherwise it cancels edit mode
        // instead of leaving, and it closes the activity only outside edit mode.
        if (presenter.getMode().equals(DepartureTimesMode.EDIT) && !presenter.isPending()) {
            presenter.cancelEdit();
        } else if (!presenter.isPending()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == addEditButton) {
            // The adapter is initialized first because enterEditMode reads
            // presenter.getAdapter().isChanged().
            presenter.initializeAdapter();
            enterEditMode();
        } else if (view == cancelButton) {
            presenter.cancelEdit();
        } else if (view == saveButton){
            presenter.saveDepartureTimes();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departure_times);
        // Binding must come before setupViews and createAdapter, which use the view fields, and
        // the presenter must exist before createAdapter is called on it.
        ButterKnife.bind(this);
        setPresenter(new DepartureTimesPresenter(this, this));
        setupViews();
        setupRecyclerView(presenter.createAdapter(recyclerView));
    }

    @Override
    public void onDataUpdated() {
        presenter.loadDepartureTimes();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
        // Hiding the banner here keeps a success message shown by onTimesRefreshed from staying on
        // screen after the user comes back.
        infoBanner.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        // Each resume reloads the departure times through the same onDataUpdated path that
        // data-change callbacks use.
        onDataUpdated();
    }
}
