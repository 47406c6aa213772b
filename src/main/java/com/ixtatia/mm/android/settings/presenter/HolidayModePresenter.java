/*
 * Loads and updates holiday mode settings through SettingsRepository and reports results to an
 * IHolidayModeSettingsListener. Loading uses the user ID stored in AppPreferences. Both calls are
 * tracked with addSubscription and can be cancelled through clearSubscriptions.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.DateFormatUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HolidayModePresenter extends BasePresenter<IHolidayModeSettingsListener> {

    @Inject
    SettingsRepository settingsRepository;

    @Inject
    AppPreferences appPreferences;

    /**
     * Kept with its own type so the holiday-mode callbacks can be called directly.
     */
    private final IHolidayModeSettingsListener listener;

    public HolidayModePresenter(Context context, IHolidayModeSettingsListener holidayModeSettingsListener) {
        super(context, holidayModeSettingsListener);
        this.listener = holidayModeSettingsListener;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent()
                .inject(this);
    }

    /**
     * Results are delivered on the Android main thread. Load failures go to
     * onHolidayModeLoadError, not onHolidayModeUpdateError.
     */
    public void loadHolidayMode() {
        addSubscription(settingsRepository.loadSettings(appPreferences.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(userSettings -> listener.onHolidayModeSettingsLoaded(userSettings.getHolidayModeSettings()),
                        listener::onHolidayModeLoadError));
    }

    /**
     * No schedulers are set here, so listener callbacks run on whatever thread the repository
     * emits on. The start date is formatted with flag true and the end date with false. Every
     * emitted result calls onHolidayModeStarted, whatever the value of enabled.
     */
    public void updateHolidayMode(final boolean enabled, final String startDate, final String endDate) {
        addSubscription(settingsRepository.updateHolidayMode(Boolean.valueOf(enabled), DateFormatUtils.formatDate(startDate, true), DateFormatUtils.formatDate(endDate, false))
                .subscribe(userSettings -> listener.onHolidayModeStarted(),
                        listener::onHolidayModeUpdateError));
    }

    /**
     * Cancels load and update subscriptions alike, so a result that arrives afterwards is not
     * delivered.
     */
    public void clearSubscriptions() {
        unsubscribeAll();
    }
}
