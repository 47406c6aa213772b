/*
 * Runs one repeating Retrofit request chain for the charging session and routes each result
 * through onChargingStatus: the listener gets every status, updateDetails rewrites the four shared
 * item details, and the view notifier gets a state change. stopMonitoring ends the chain; the item
 * details keep their last values across stops. Status handling and the enabled flag run on the
 * Android main thread.
 */
package com.ixtatia.mbevcorekit.realtimemonitoring.presenter;

import android.content.Context;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ActiveSession;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.network.EvEmspRequestInterceptor;
import com.ixtatia.mbevcorekit.network.EvEmspRetrofitFactory;
import com.ixtatia.mbevcorekit.realtimemonitoring.model.EvRealTimeMonitoringItemDetail;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.EvRealTimeStartStopNotifier;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.EvRealTimeViewNotifier;
import com.ixtatia.mbevcorekit.realtimemonitoring.notifier.IEvRealTimeMonitoringListener;
import com.ixtatia.mbevcorekit.realtimemonitoring.util.RealTimeMonitoring;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.util.ValidatorUtil;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Polls the user's charging session every 20 seconds while monitoring runs, keeps range, cost,
 * power and energy of the first active session, and hands each status to the panel and the
 * listener. The session state (charging, idle, stopped) goes to the panel too.
 */
public class EvRealTimeMonitoringPresenter {

    /**
     * Used both as the pause after each reply and as the wait before a retry after an error, so a
     * failing server is asked again only after the same 20 seconds.
     */
    private static final long POLL_INTERVAL_SECONDS = 20;

    private final Context context;
    /**
     * Filled with exactly four entries in the constructor; updateDetails relies on all four being
     * present.
     */
    private final Map<RealTimeMonitoring, EvRealTimeMonitoringItemDetail> details = new EnumMap<>(RealTimeMonitoring.class);
    /**
     * Null until startMonitoring(EvRealTimeViewNotifier) runs; while it is null, statuses still
     * reach the listener and the details.
     */
    private EvRealTimeViewNotifier viewNotifier;
    private IEvRealTimeMonitoringListener listener;
    /**
     * Non-null only between a start and stopMonitoring; isMonitoring also checks that it has not
     * been unsubscribed.
     */
    private Subscription subscription;
    /**
     * False after a poll failed, until the next successful one.
     */
    private boolean enabled = true;

    /**
     * The start/stop notifier is the screen that owns the panel; the panel itself forwards its
     * button presses to it.
     */
    public EvRealTimeMonitoringPresenter(Context context, EvRealTimeStartStopNotifier startStopNotifier) {
        this.context = context;
        // Titles are read from resources once here, so a later locale change does not update them.
        details.put(RealTimeMonitoring.RANGE, new EvRealTimeMonitoringItemDetail(R.drawable.ic_real_time_range, context.getString(R.string.Ev_Emsp_Real_Time_Monitoring_Range)));
        details.put(RealTimeMonitoring.COST, new EvRealTimeMonitoringItemDetail(R.drawable.ic_real_time_cost, context.getString(R.string.Ev_Emsp_Real_Time_Monitoring_Cost)));
        details.put(RealTimeMonitoring.POWER, new EvRealTimeMonitoringItemDetail(R.drawable.ic_real_time_power, context.getString(R.string.Ev_Emsp_Real_Time_Monitoring_Power)));
        details.put(RealTimeMonitoring.ENERGY, new EvRealTimeMonitoringItemDetail(R.drawable.ic_real_time_energy, context.getString(R.string.Ev_Emsp_Real_Time_Monitoring_Energy)));
    }

    /**
     * The same object is returned on every call and updated by each status.
     */
    public EvRealTimeMonitoringItemDetail getItemDetail(RealTimeMonitoring type) {
        // Returns null for any key that was not put in the constructor.
        return details.get(type);
    }

    public void setListener(IEvRealTimeMonitoringListener listener) {
        this.listener = listener;
    }

    /**
     * Also true before the first poll.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMonitoring() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    /**
     * Starts polling for the given panel.
     */
    public void startMonitoring(EvRealTimeViewNotifier viewNotifier) {
        // The notifier is replaced even when polling already runs, so a new panel takes over the
        // updates of the running session.
        this.viewNotifier = viewNotifier;
        startMonitoring();
    }

    /**
     * Starts polling unless it already runs or no eMSP address is stored yet; the first request
     * goes out at once.
     */
    public void startMonitoring() {
        final EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
        // The running check keeps a second chain from polling in parallel.
        if (isMonitoring() || StringsUtil.isEmpty(preferences.getEmspUrl())) {
            return;
        }
        // getVin and getCiamId are read once here, so later changes take effect only after a stop
        // and a new start. doOnError sits before retryWhen so that each failed attempt clears
        // enabled; retryWhen then resubscribes after the delay, so errors do not end polling.
        subscription = new EvEmspRetrofitFactory(preferences).createClient(new EvEmspRequestInterceptor(preferences))
                .getChargingSession(preferences.getVin(), preferences.getCiamId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> enabled = false)
                .repeatWhen(completed -> completed.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS))
                .retryWhen(errors -> errors.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS))
                .subscribe(this::onChargingStatus, Logger::error);
    }

    public void stopMonitoring() {
        if (subscription != null) {
            // Unsubscribing also cancels a pending delay or request; enabled, the details and the
            // notifier are left as they are.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void onChargingStatus(ChargingStatus chargingStatus) {
        // Any status, even one without a session, counts as a successful poll.
        enabled = true;
        if (listener != null) {
            // The listener sees every status before the panel does, including statuses with no
            // active session.
            listener.onChargingStatus(chargingStatus);
        }
        if (ValidatorUtil.hasNoActiveSession(chargingStatus)) {
            if (viewNotifier != null) {
                // The details keep the values of the last active session.
                viewNotifier.onIdle();
            }
            return;
        }
        // Only the first active session is used; any others are ignored.
        ActiveSession session = chargingStatus.getActiveSession().get(0);
        // Runs before the notifier check, so getItemDetail stays current even without a panel.
        updateDetails(session);
        if (viewNotifier == null) {
            return;
        }
        // Calling equalsIgnoreCase on the literal means a null status falls through to onStopped.
        if ("active".equalsIgnoreCase(session.getStatus())) {
            viewNotifier.onCharging();
            viewNotifier.showChargingStatus(chargingStatus);
        } else if ("charging complete".equalsIgnoreCase(session.getStatus())) {
            // A completed session shows its final status without a state change.
            viewNotifier.showChargingStatus(chargingStatus);
        } else {
            // Any other status marks the session stopped and shows no status.
            viewNotifier.onStopped();
        }
    }

    private void updateDetails(ActiveSession session) {
        // A missing value sets null, so an old value is not left showing. Example: a range of
        // 123.6 gives "124 km", a power of 11.04 gives "11.0 kW" and an energy of 7.26 gives "7.3"
        // followed by the kWh resource text; decimal marks follow the default locale.
        details.get(RealTimeMonitoring.RANGE).setValue(session.getRange() == null ? null
                : String.format(Locale.getDefault(), "%.0f km", session.getRange()));
        details.get(RealTimeMonitoring.COST).setValue(session.getCost() == null ? null
                : LocaleUtils.formatCurrency(context, session.getCurrency(), session.getCost()));
        details.get(RealTimeMonitoring.POWER).setValue(session.getChargingPower() == null ? null
                : String.format(Locale.getDefault(), "%.1f kW", session.getChargingPower()));
        details.get(RealTimeMonitoring.ENERGY).setValue(session.getChargedEnergy() == null ? null
                : String.format(Locale.getDefault(), "%.1f %s", session.getChargedEnergy(), context.getString(R.string.Ev_Emsp_Power_Unit_kWh)));
    }
}
