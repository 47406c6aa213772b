package com.ixtatia.mm.android.authentication.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.PKCEUtil;
import com.ixtatia.mm.android.util.Strings;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;

/**
 * Completes the OAuth web login: the authorization code of the redirect is exchanged (with the
 * PKCE verifier of the login page's challenge) for the token set, which OAuthService then holds.
 */
public class LoginPresenter extends BasePresenter<ILoginContract.ILoginListener>
        implements ILoginContract.ILoginPresenter {

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    UserServiceRepository userServiceRepository;

    @Inject
    OAuthRepository oAuthRepository;

    @Inject
    OAuthService oAuthService;

    @Inject
    PushRegistration pushRegistration;

    private final ILoginContract.ILoginListener loginListener;

    public LoginPresenter(ILoginContract.ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * A new login page is shown: an exchange still running for an earlier one is dropped.
     */
    @Override
    public void start() {
        clearSubscriptions();
    }

    @Override
    public void handleLoginRedirect(String url) {
        String authCode = oAuthService.extractAuthCode(url);
        if (Strings.isNullOrEmpty(authCode)) {
            loginListener.onAuthenticationFailed();
            return;
        }
        addSubscription(oAuthRepository.fetchTokens(authCode, PKCEUtil.getCodeVerifier())
                .first()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::storeTokens, this::onExchangeFailed));
    }

    /**
     * The user of the new tokens is compared with the user cached before the session expired; a
     * different user gets onUserMismatch and the new tokens are dropped.
     */
    @Override
    public void handleReLoginRedirect(String url) {
        String authCode = oAuthService.extractAuthCode(url);
        if (Strings.isNullOrEmpty(authCode)) {
            loginListener.onAuthenticationFailed();
            return;
        }
        Observable<String> previousCiamId = userServiceRepository.loadUserData(false)
                .first()
                .map(userData -> userData.getCiamId())
                .onErrorReturn(e -> null);
        addSubscription(previousCiamId
                .flatMap(previous -> oAuthRepository.fetchTokens(authCode, PKCEUtil.getCodeVerifier())
                        .first()
                        .flatMap(tokenData -> userServiceRepository.fetchUserData(tokenData.getAccessToken())
                                .first()
                                .map(userData -> previous == null || previous.equals(userData.getCiamId())
                                        ? tokenData : null)))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(tokenData -> {
                    if (tokenData == null) {
                        loginListener.onUserMismatch();
                    } else {
                        storeTokens(tokenData);
                    }
                }, this::onExchangeFailed));
    }

    /**
     * The device registers for push messages.
     */
    @Override
    public void onLoginFinished() {
        compositeDataStore.reset();
        pushRegistration.registerDevice();
    }

    /**
     * The signed-in user's data (its id, which the settings calls name) is loaded anew and stored
     * before the login completes and the first screens ask for it.
     */
    private void storeTokens(OAuthTokenData tokenData) {
        if (oAuthService.setTokenData(tokenData)) {
            tokenData.calculateRefreshTokenValidTime();
            addSubscription(userServiceRepository.loadUserData(true)
                    .first()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(userData -> loginListener.clearCookiesAndLogin(), e -> {
                        Logger.error(e);
                        loginListener.clearCookiesAndLogin();
                    }));
        } else {
            Logger.error("Login returned invalid token data");
            loginListener.onAuthenticationFailed();
        }
    }

    private void onExchangeFailed(Throwable throwable) {
        Logger.error(throwable, "Token exchange after login failed");
        loginListener.onAuthenticationFailed();
    }
}
