/*
 * Loads the current user for the logging screen and reports it through the listener.
 * loadCurrentUser takes the first user the data store emits, on the schedulers supplied by
 * BasePresenter, and registers the subscription with addSubscription. An error is reported as a
 * null user, so the screen still builds a file name from its fallback values.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.BasePresenter;

import javax.inject.Inject;

public class ConfigurableLoggingPresenter
        extends BasePresenter<IConfigurableLoggingContract.IConfigurableLoggingListener>
        implements IConfigurableLoggingContract.IConfigurableLoggingPresenter {

    @Inject
    CompositeDataStore dataStore;

    ConfigurableLoggingPresenter(Context context, IConfigurableLoggingContract.IConfigurableLoggingListener listener) {
        super(context, listener);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void loadCurrentUser() {
        // first() ends the stream after one user, so later changes in the store do not rename the
        // log until the next call.
        addSubscription(dataStore.getCompositeUser().observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler).first().subscribe(user -> listener.onUserLoaded(user), throwable -> {
            onUserLoadError();
        }));
    }

    /**
     * The null user makes onUserLoaded use its "No-Ciam" fallback.
     */
    public void onUserLoadError() {
        listener.onUserLoaded(null);
    }
}
