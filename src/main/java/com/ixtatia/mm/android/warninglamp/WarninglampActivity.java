/*
 * Hosts a list of warning lamps and a detail page in one container, and both share a single
 * WarninglampPresenter built from the serialized response in the launch intent. setupLayout
 * injects, sets the content view and puts the overview fragment in place. showDetail records the
 * chosen lamp in the presenter and stacks the detail fragment. The selection is saved and restored
 * across recreation, and getPresenter exposes the shared presenter.
 */
package com.ixtatia.mm.android.warninglamp;

import android.os.Bundle;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;
import com.ixtatia.mm.android.warninglamp.presenter.WarninglampPresenter;

/**
 * Lists the warning lamps of the vehicle (extra "WarninglampResponse") and explains the one the
 * user taps. Back from the explanation returns to the list.
 */
public class WarninglampActivity extends BaseAuthenticatedActivity {

    public static final String EXTRA_RESPONSE = "WarninglampResponse";
    private static final String STATE_SELECTED = "selectedWarninglamp";

    private WarninglampPresenter presenter;

    @Override
    protected void setupLayout() {
        // Injection runs first, before any view or presenter is set up.
        OscarApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.warninglamp_activity);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.WarningLamps_Title);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        presenter = new WarninglampPresenter((WarninglampResponse) getIntent().getSerializableExtra(EXTRA_RESPONSE));
        // The overview is added only when the container holds no fragment, so a fragment the
        // manager restored is not replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.warninglamp_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.warninglamp_container, new WarninglampOverviewFragment())
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is set only in setupLayout, so this line relies on setupLayout having run
        // before it. After recreation it puts back the lamp that onSaveInstanceState stored.
        if (savedInstanceState != null) {
            presenter.select((WarninglampResponse.Warninglamp) savedInstanceState.getSerializable(STATE_SELECTED));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whatever the presenter holds as selected, so that onCreate can hand it to the new
        // presenter.
        outState.putSerializable(STATE_SELECTED, presenter.getSelected());
    }

    public WarninglampPresenter getPresenter() {
        return presenter;
    }

    /** Shows the explanation of the lamp on top of the list. */
    public void showDetail(WarninglampResponse.Warninglamp warninglamp) {
        // The selection goes into the shared presenter, not into fragment arguments, because the
        // detail fragment is created without arguments.
        presenter.select(warninglamp);
        // addToBackStack lets back pop the detail and bring back the overview. Each call adds one
        // more entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.warninglamp_container, new WarninglampDetailFragment())
                .addToBackStack(null)
                .commit();
    }
}
