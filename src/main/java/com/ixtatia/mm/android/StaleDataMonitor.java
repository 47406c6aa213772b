/*
 * Reloads the user from the composite data store on a repeating timer. startMonitoring swaps in a
 * new Timer from the provider and schedules a refresh that runs at once and then at the preference
 * interval; stopMonitoring cancels the current timer and task.
 */
package com.ixtatia.mm.android;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Provider;

import org.pmw.tinylog.Logger;

public class StaleDataMonitor {

    private final CompositeDataStore dataStore;
    private final Provider<Timer> timerProvider;
    private Timer timer;
    private final AppPreferences preferences;

    private TimerTask refreshTask;

    private String dataKey;

    public StaleDataMonitor(CompositeDataStore dataStore, Provider<Timer> timerProvider, AppPreferences preferences) {
        this.dataStore = dataStore;
        this.timerProvider = timerProvider;
        this.timer = timerProvider.get();
        this.preferences = preferences;
    }

    private TimerTask createRefreshTask() {
        return new TimerTask() {
            @Override
            public void run() {
                refreshData();
            }
        };
    }

    /**
     * Runs on the Timer's background thread; dataKey only labels the log line.
     */
    private void refreshData() {
        dataStore.loadUser();
        Logger.debug("Stale Data Monitor - Refresh Requested for " + dataKey);
    }

    /**
     * The cancelled timer stays in the field, so a later startMonitoring can still replace it and
     * resume.
     */
    public void stopMonitoring() {
        timer.cancel();
        timer.purge();
        if (refreshTask != null)
            refreshTask.cancel();
    }

    public void startMonitoring(String dataKey) {
        this.dataKey = dataKey;

        // A cancelled java.util.Timer cannot schedule again, so the old one is dropped and a new
        // one taken from the provider.
        timer.cancel(); //just cancel existing tasks
        timer.purge();
        timer = timerProvider.get();

        if (refreshTask != null) //cancel existing
            refreshTask.cancel();

        refreshTask = createRefreshTask();
        // A delay of zero makes the first refresh immediate; a non-positive interval makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        timer.scheduleAtFixedRate(refreshTask, 0, preferences.getStaleDataRefreshInterval());
    }
}
