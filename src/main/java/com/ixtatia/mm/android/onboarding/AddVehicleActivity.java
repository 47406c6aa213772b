package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import javax.inject.Inject;

/**
 * Shown when the backend knows no user for the signed-in account: the user adds a vehicle to set
 * the account up, or logs out.
 */
public class AddVehicleActivity extends BaseAuthenticatedActivity {

    @Inject
    SessionManager sessionManager;

    @Inject
    RetrofitClientFactory retrofitClientFactory;

    /**
     * Called from an HTTP interceptor, so it starts from the application context and replaces
     * every open screen.
     */
    public static void launchAndCollapseBackstack() {
        Context context = OscarApplication.getInstance();
        Intent intent = new Intent(context, AddVehicleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_vehicle_activity);
        findViewById(R.id.add_vehicle_button).setOnClickListener(view -> AddNewOrOrderedVehicleActivity.start(this));
        findViewById(R.id.add_vehicle_logout_button).setOnClickListener(view -> {
            sessionManager.logout();
            AppStartActivity.start(this);
        });
    }
}
