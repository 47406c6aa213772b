/*
 * Polls the charging status through the session provider, hands each status to one listener and
 * stops polling once a status no longer shows a running or completed session. startMonitoring
 * drops the previous poll before subscribing again, so only the latest poll is tracked here. The
 * listener is read on each emission, so it may be set before or after starting.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.IEvRealTimeMonitoringListener;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EvRealTimeMonitoringDataProvider {

    private EvEmspChargingSessionProvider sessionProvider;
    private IEvRealTimeMonitoringListener listener;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The latest poll, kept so that unsubscribe removes exactly that one; removing it from the
     * composite also unsubscribes it, which is what ends polling.
     */
    private Subscription subscription;

    @Inject
    public EvRealTimeMonitoringDataProvider(EvEmspChargingSessionProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    /**
     * Only the first session is read; a null status, no sessions, a null first entry or a null
     * status text all count as missing.
     */
    private boolean isStatusMissing(ChargingStatus status) {
        return status == null || CollectionUtils.isEmpty(status.getActiveSession())
          || status.getActiveSession().get(0) == null
          || status.getActiveSession().get(0).getStatus() == null;
    }
    public void unsubscribe() {
        if (subscriptions == null || subscription == null) {
            return;
        }
        subscriptions.remove(subscription);
    }

    public void setListener(IEvRealTimeMonitoringListener listener) {
        this.listener = listener;
    }

    /**
     * The comparison ignores case: "Active" and "charging complete" both give true, so polling
     * goes on after charging completes, while any other text or a missing status gives false.
     */
    public boolean isSessionActive(ChargingStatus status) {
        if (isStatusMissing(status)) {
            return false;
        }
        return "active".equalsIgnoreCase(status.getActiveSession().get(0).getStatus()) || "charging complete".equalsIgnoreCase(status.getActiveSession().get(0).getStatus());
    }

    public void startMonitoring() {
        if (sessionProvider == null) {
            return;
        }
        // Without this, a second call would leave the earlier poll running and feeding the same
        // listener.
        unsubscribe();

        // Polls the charging session every 20 seconds until it is no longer active.
        subscription = sessionProvider.getChargingStatusStream().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .repeatWhen(observable -> observable.delay(20, TimeUnit.SECONDS)).subscribe(chargingStatus -> {
              // The listener also receives the final inactive status, before polling stops.
              notifyListener(chargingStatus);
              if (!isSessionActive(chargingStatus)) {
                  // Unsubscribing here ends the repeat, so no further request is scheduled.
                  unsubscribe();
              }
          }, Logger::error);
        subscriptions.add(subscription);
    }

    public void notifyListener(ChargingStatus chargingStatus) {
        if (listener == null) {
            return;
        }
        listener.onChargingStatus(chargingStatus);
    }
}
