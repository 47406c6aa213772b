/*
 * Fetches the prelogin configuration and reports results to the attached ICoachingListener. Both
 * load methods read from the configuration repository of the injected RetrofitClientFactory and
 * keep only the first emitted configuration. They subscribe on the presenter's subscribe
 * scheduler, deliver on its observe scheduler, and register the subscription with addSubscription.
 * They differ in what they forward and in how they treat errors.
 */
package com.ixtatia.mm.android.onboarding.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.errorhandling.logic.OscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.logic.model.BaseErrorType;
import com.ixtatia.mm.android.util.BasePresenter;

import javax.inject.Inject;

import rx.Subscription;

public class CoachingPresenter
        extends BasePresenter<ICoachingContract.ICoachingListener>
        implements ICoachingContract.ICoachingPresenter {

    /**
     * Dagger sets this through CoachingPresenter_MembersInjector when injectDependencies runs, and
     * both load methods dereference it.
     */
    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance()
                        .getAppComponent()
                        .inject(this);
    }

    public void loadPreloginConfiguration() {
        // first() takes one configuration and then unsubscribes. If the source completes empty,
        // RxJava 1 signals NoSuchElementException, which reaches view.onError here. Placing
        // subscribeOn after observeOn still moves the subscription to subscribeScheduler.
        Subscription subscription = retrofitClientFactory.getConfigurationRepository()
                                                         .getPreloginConfiguration()
                                                         .first()
                                                         .observeOn(observeScheduler)
                                                         .subscribeOn(subscribeScheduler)
                                                         .subscribe(configuration ->
                                                                            this.view.onConfigurationLoaded(
                                                                                    configuration),
                                                                    e -> this.view.onError(e));

        addSubscription(subscription);
    }

    public void loadRegistrationUrl() {
        // Only the registration URL taken from the configuration's urls is forwarded to the view.
        Subscription subscription = retrofitClientFactory.getConfigurationRepository().getPreloginConfiguration()
                .first()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(cfg -> view.showRegistrationUrl(cfg.getUrls().getRegistrationUrl()),
                        e -> new OscarErrorActionBuilder()
                                .setErrorType(BaseErrorType.LOG_ERROR)
                                .build()
                                .execute(e));
        addSubscription(subscription);
    }
}
