/*
 * Holds one flag, loginCompleted, which markLoginCompleted sets and saveState and restoreState
 * carry through a Bundle under KEY_LOGIN_COMPLETED. The constructor fills the many injected fields
 * only when the application instance exists; otherwise every one of them stays null.
 * onApplicationResumed reads just oAuthService and repositoryManager, and asks repositoryManager
 * to refresh only for an authenticated user.
 */
package com.ixtatia.mm.android.util;

import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.sas.SasRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.UrlStorageHelper;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.status.units.UnitListProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.sundown.SundownRepository;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import javax.inject.Inject;

/**
 * Reacts to the app's life: remembers across a recreated screen whether the login of this
 * session has finished, and when the app comes back from the background with a signed-in user,
 * refreshes every cached repository so the screens show current data.
 */
public class ApplicationLifecycleHandler {

    /**
     * Prefixed with the class name, which keeps the entry apart from other keys stored in the same
     * state Bundle.
     */
    static final String KEY_LOGIN_COMPLETED = "ApplicationLifecycleHandler.loginCompleted";

    @Inject BuildConfiguration buildConfiguration;
    @Inject VehicleServiceRepository vehicleServiceRepository;
    @Inject AppPreferences appPreferences;
    @Inject RetrofitClientFactory retrofitClientFactory;
    @Inject UrlStorageHelper urlStorageHelper;
    @Inject OrderManagementRepository orderManagementRepository;
    @Inject RepositoryManager repositoryManager;
    @Inject InboxRepository inboxRepository;
    @Inject OAuthService oAuthService;
    @Inject CertificatePinningService certificatePinningService;
    @Inject DeviceRepository deviceRepository;
    @Inject PushRegistration pushRegistration;
    @Inject SasRepository sasRepository;
    @Inject GatewayRepository gatewayRepository;
    @Inject SettingsRepository settingsRepository;
    @Inject UnitListProvider unitListProvider;
    @Inject UnitProvider unitProvider;
    @Inject IVehicleCommandContract.ICommandManager commandManager;
    @Inject SundownRepository sundownRepository;

    /**
     * False until markLoginCompleted runs or a saved true is restored. Nothing in this class sets
     * it back to false.
     */
    private boolean loginCompleted;

    /**
     * When OscarApplication.getInstance() returns null, no injection happens and all injected
     * fields stay null. The null checks in onApplicationResumed exist for that case.
     */
    public ApplicationLifecycleHandler() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void markLoginCompleted() {
        loginCompleted = true;
    }

    /**
     * A null bundle is ignored, so nothing is saved and no error is raised.
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(KEY_LOGIN_COMPLETED, loginCompleted);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // Only raises the flag. A saved false, a missing key or a null bundle leaves the current
        // value as it is, so a flag already set is never cleared here.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_LOGIN_COMPLETED, false)) {
            loginCompleted = true;
        }
    }

    /** Called by the ActivitiesTracker when the app comes back from the background. */
    public void onApplicationResumed() {
        // The null checks cover a handler that was never injected. A user who is not authenticated
        // gets no refresh.
        if (oAuthService != null && oAuthService.isAuthenticated() && repositoryManager != null) {
            repositoryManager.refresh();
        }
    }
}
