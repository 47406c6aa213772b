/*
 * Shared base for the warning lamp leaf page presenters. As soon as it is built it fetches the
 * configuration and the warning lamp response for the selected vehicle, and it gives subclasses
 * helpers for the description text, the service appointment button and the details link. Both
 * fetches run on the IO scheduler, deliver on the main thread and keep only their first item. Each
 * result is stored in a protected field next to a loaded flag, so what a subclass shows depends on
 * whether each fetch had finished when it built its view model.
 */
package com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.onboarding.ClickableSpanNoUnderline;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.util.ICommand;
import com.ixtatia.mm.android.warninglamp.WarninglampActivity;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base class for the warning lamp leaf page presenter.
 */
public abstract class BaseWarningLampLeafPagePresenter extends MmRootLeafPageFragmentPresenter {

    /**
     * These fields have no access modifier so the members injector in this package can assign them
     * directly; they are null until the constructor's inject call.
     */
    @Inject RetrofitClientFactory retrofitClientFactory;
    @Inject WarninglampRepository warninglampRepository;

    /**
     * Set together with warninglampLoaded on the main thread; it stays null and the flag stays
     * false until a response arrives, and after a failed fetch.
     */
    protected WarninglampResponse warninglampResponse;
    protected boolean warninglampLoaded;

    protected Configuration configuration;
    protected boolean configurationLoaded;

    protected Context context;

    protected BaseWarningLampLeafPagePresenter(
            IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener, Context context) {
        super(listener);
        // Injection has to come before the two loads, because both use injected members and the
        // inherited appPreferences.
        OscarApplication.getInstance().getComponent().inject(this);
        this.context = context;
        loadConfiguration();
        loadWarninglamp();
    }

    private void loadConfiguration() {
        // The subscription joins the inherited subscriptions collection; first() ends the stream
        // after one configuration, and an empty stream goes to the error branch.
        subscriptions.add(retrofitClientFactory
                .getConfigurationRepository()
                .getConfiguration(appPreferences.getSelectedVin())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(configuration -> {
                    this.configuration = configuration;
                    this.configurationLoaded = true;
                }, throwable -> {
                    Logger.error(throwable);
                    configurationLoaded = false;
                }));
    }

    private void loadWarninglamp() {
        subscriptions.add(warninglampRepository.getWarninglamps(appPreferences.getSelectedVin())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(warninglampResponse -> {
                    this.warninglampResponse = warninglampResponse;
                    this.warninglampLoaded = true;
                    // The response and the flag are set before the listener is notified, so
                    // anything it starts at once already sees the loaded data.
                    this.listener.onVehicleDataReady();
                }, throwable -> {
                    Logger.error(throwable);
                    this.warninglampLoaded = false;
                }));
    }

    /**
     * A null in either flag counts as false. Example: (true, true) gives the warning sentence, a
     * space, then the general text formatted with the owners manual string. (false, anything)
     * skips the first part, so isWarning is never read and only the general text comes back.
     */
    protected String buildDescription(Boolean valueValid, Boolean isWarning) {
        StringBuilder stringBuilder = new StringBuilder();
        if (valueValid != null && valueValid) {
            stringBuilder.append(AppResources.getString((isWarning != null && isWarning)
                    ? R.string.VehicleStatus_WarningLamp_Description_Warning
                    : R.string.VehicleStatus_WarningLamp_Description_NoWarning));
            stringBuilder.append(" ");
        }

        stringBuilder.append(AppResources.getFormattedString(R.string
                        .VehicleStatus_WarningLamp_Description_General_Android,
                new Object[]{AppResources.getString(R.string.VehicleStatus_WarningLamp_Description_OwnersManual)}));
        return stringBuilder.toString();
    }

    protected ICommand createServiceAppointmentCommand() {
        // The URL is looked up when the command runs, not when it is created, so a configuration
        // that loads later is still used.
        return () -> {
            SSOWebViewConfiguration config = new SSOWebViewConfiguration(
                    getUrlsOrFallback().getOnlineAppointment(),
                    R.string.AssistanceTab_Linkout_ServiceAppointment_Title, 0);
            SSOWebViewActivity.launch(context, config);
        };
    }

    /**
     * Falls back when the configuration has not loaded yet, failed to load, or carries no Urls.
     */
    protected Urls getUrlsOrFallback() {
        Urls urls = (configuration == null) ? null : configuration.getUrls();
        return (urls == null)
                ? Urls.urlsFromFallbackValues()
                : urls;
    }

    protected ClickableSpanNoUnderline createDetailsLink() {
        return new ClickableSpanNoUnderline() {

            @Override
            public void onClick(View view) {
                // warninglampResponse is read at click time; the subclasses attach this span only
                // once warninglampLoaded is true.
                Intent intent = new Intent(context, WarninglampActivity.class);
                intent.putExtra("WarninglampResponse", warninglampResponse);
                context.startActivity(intent);
            }
        };
    }
}
