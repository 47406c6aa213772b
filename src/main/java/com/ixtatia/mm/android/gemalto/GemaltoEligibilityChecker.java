/*
 * Runs a device eligibility check on request and posts the result to the device service.
 * startEligibilityCheck shows a notification and initializes the shared service manager. On
 * success it asks the connection manager whether the embedded secure element is eligible.
 * buildResult turns each answer into a result: it also probes NFC, root state and OMAPI packages,
 * then clears the manager's state. If initialization fails, a result marking the element
 * ineligible is posted instead. The outer subscriptions are registered through addSubscription
 * from the base class.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.pushnotifications.PushType;
import com.ixtatia.mm.android.settings.device.DeviceServiceRetrofitClient;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.IgnoreResponseCallback;
import com.ixtatia.mm.android.util.SubscriptionHelper;
import com.calnelio.tsm.secureElementLayer.protocol.SEConfiguration;

import org.pmw.tinylog.Logger;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class GemaltoEligibilityChecker extends SubscriptionHelper {
    private Context context;
    /**
     * Copied into every posted result as its device UUID.
     */
    private String deviceUuid;
    /**
     * Shared singleton. Its ids feed each result, and its state is cleared at the end of every
     * build.
     */
    private GemaltoServiceManager serviceManager;
    private RetrofitClientFactory clientFactory;

    public GemaltoEligibilityChecker(Context context, String deviceUuid) {
        this.context = context;
        this.deviceUuid = deviceUuid;
        this.serviceManager = GemaltoServiceManager.getInstance();
        this.clientFactory = GemaltoFacade.getInstance().getRetrofitClientFactory();
    }

    private boolean hasNfcFeature() {
        // NFC counts only on Gingerbread or newer, and only where the package manager reports the
        // NFC system feature. The outcome is logged on every call.
        boolean hasNfc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD &&
                context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);

        Logger.debug("ELIGIBILITY CHECK NFC: " + hasNfc);

        return hasNfc;
    }

    /**
     * Above Android 8.1 (O_MR1) this returns true without scanning. Otherwise it walks the
     * installed packages, with their services, and stops at the first one that isOmapiPackage
     * accepts. Any exception during the scan is logged and leaves the answer false.
     */
    private boolean hasOmapiPackageInstalled() {
        // Newer Android versions ship OMAPI with the system
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) return true;

        boolean hasOmapiPackageInstalled = false;
        try {
            final List<PackageInfo> packages =
                    context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
            for (PackageInfo packageInfo : packages) {
                if (isOmapiPackage(packageInfo)) {
                    hasOmapiPackageInstalled = true;
                    break;
                }
            }

        } catch (Exception e) {
            Logger.error("Device Omapi Check fails", e);
        }

        return hasOmapiPackageInstalled;
    }

    /**
     * Wraps the callback-based query for the embedded secure element in a BehaviorSubject, which
     * replays the latest answer to a late subscriber. This lets the callback fire before or after
     * startEligibilityCheck subscribes. The subject is never completed or errored here, so each
     * callback pushes one more value.
     */
    private Observable<Boolean> observeEligibility() {
        final BehaviorSubject<Boolean> isEligibleSubject = BehaviorSubject.create();
        serviceManager.getConnectionManager().checkEligibility(SEConfiguration.TYPE_ESE,
                (operationId, result) -> {
                    Logger.debug("ELIGIBILITY CHECK: " + operationId + ", " + result);

                    // A result of 1 means the embedded secure element is eligible
                    isEligibleSubject.onNext(result == 1 ?
                            true : false);
                });

        return isEligibleSubject;
    }

    /**
     * Assembles the result from this checker's UUID, the app package name and the manager's eSE
     * and UICC ids, then adds the four checks. clearState runs last, after both ids have been
     * read.
     */
    private GemaltoEligibilityCheckResult buildResult(final boolean isEligible) {
        final GemaltoEligibilityCheckResult eligibilityResult = new GemaltoEligibilityCheckResult();
        eligibilityResult.setDeviceUuid(deviceUuid);
        eligibilityResult.setAppPackageName(context.getPackageName());
        eligibilityResult.setEseId(serviceManager.getEseId());
        eligibilityResult.setSeId(serviceManager.getUiccId());

        final com.ixtatia.mm.android.gemalto.Eligibility eligibility =
                new com.ixtatia.mm.android.gemalto.Eligibility();
        eligibility.setHasEmbeddedSecureElement(isEligible);
        eligibility.setHasNfc(hasNfcFeature());
        eligibility.setIsRooted(GemaltoFacade.getInstance().getRootDetection().isDeviceRooted());
        eligibility.setHasOmapiPackage(hasOmapiPackageInstalled());
        eligibilityResult.setEligibility(eligibility);
        serviceManager.clearState();

        return eligibilityResult;
    }

    private boolean isOmapiPackage(final PackageInfo packageInfo) {
        final String packageName = packageInfo.packageName;
        // A package qualifies when its name contains openmobileapi or smartcard and contains
        // neither excluded substring. For example, a name containing both smartcard and pinservice
        // is rejected.
        return (packageName.contains("openmobileapi") ||
                (packageName.contains("smartcard")))
                && !packageName.contains("gemalto")
                && !packageName.contains("pinservice");
    }

    /**
     * requestId is echoed back with the posted result. The started notification is shown before
     * initialization, whatever its outcome. Only the first initialization value is used. A false
     * value returns without posting anything; an initialization error posts a result with the
     * secure element marked ineligible.
     */
    public void startEligibilityCheck(final String requestId) {
        final Intent intent = new Intent(OscarApplication.getAppContext(), DrawerActivity.class);
        // Tapping the notification opens the drawer screen, and CLEAR_TOP removes any activities
        // above an existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        GemaltoFacade.getInstance().getNotificationHelper().showNotification("EligibilityCheckStarted",
                PushType.ELIGIBILITY_CHECK.ordinal(),
                context,
                intent,
                AppResources.getString(R.string.Nfc_Eligibility_Check_Started_Android),
                null,
                PushType.ELIGIBILITY_CHECK.getChannel());

        // The try only catches exceptions thrown synchronously while the subscription is set up.
        // Errors emitted later go to the error callback below.
        try {
            addSubscription(serviceManager.initialize(context).first().subscribe(isInitialized -> {
                        if (!isInitialized) {
                            return;
                        }
                        // For each eligibility answer, a device service client is fetched and a
                        // result built from that answer is posted. The post's response is ignored,
                        // and client lookup errors are only logged.
                        addSubscription(observeEligibility()
                                .subscribe(
                                        eseEligibility -> clientFactory.getRetrofitClient(DeviceServiceRetrofitClient.class)
                                                .subscribe(
                                                        client -> {
                                                            client.postEligibilityCheckResult(requestId,
                                                                    buildResult(eseEligibility),
                                                                    new IgnoreResponseCallback(PublishSubject.create()));
                                                        },
                                                        Logger::error
                                                ),
                                        Logger::error
                                ));
                    },
                    error -> {
                        Logger.error("Error while initializing GemaltoServiceManager", error);
                        // The fallback result is built before the client is fetched, so the
                        // manager's state is cleared even if the client lookup fails.
                        final GemaltoEligibilityCheckResult eligibilityCheckResult =
                                buildResult(false);
                        clientFactory.getRetrofitClient(DeviceServiceRetrofitClient.class)
                                .subscribe(
                                        client -> {
                                            client.postEligibilityCheckResult(requestId,
                                                    eligibilityCheckResult,
                                                    new IgnoreResponseCallback(PublishSubject.create()));
                                        },
                                        Logger::error
                                );
                    }));
        } catch (Exception e) {
            Logger.error("Error while initializing GemaltoServiceManager.", e);
        }
    }
}
