/*
 * Ends a user session by clearing, in this order, the OAuth tokens, the composite data store,
 * settings, repositories, the current routing request, the stored user, vehicle and login values,
 * and all web cookies. The collaborators are passed in through the constructor and held for the
 * manager's lifetime.
 */
package com.ixtatia.mm.android.authentication;

import android.webkit.CookieManager;

import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;

public class SessionManager {

    private AppPreferences appPreferences;

    private CompositeDataStore dataStore;

    private RepositoryManager repositoryManager;

    private CurrentRoutingRequest routingRequest;

    private OAuthService oAuthService;

    public SessionManager(CompositeDataStore pDataStore, AppPreferences pAppPreferences,
                          RepositoryManager pRepositoryManager, CurrentRoutingRequest pRoutingRequest, OAuthService pOAuthService) {
        appPreferences = pAppPreferences;
        dataStore = pDataStore;
        repositoryManager = pRepositoryManager;
        routingRequest = pRoutingRequest;
        oAuthService = pOAuthService;
    }

    public void logout() {
        // The OAuth tokens are cleared first, so getRefreshToken already returns "" while the rest
        // of the session is being reset.
        oAuthService.clearSession();
        dataStore.reset();
        appPreferences.clearSettings();
        repositoryManager.refresh();
        routingRequest.clear();
        appPreferences.setUser(null);
        appPreferences.setSelectedVehicle(null);
        appPreferences.setLoggedIn(false);
        appPreferences.setUserId("");
        appPreferences.setUserName("");
        // Passing null as the callback removes the cookies without any notice of when the removal
        // has finished.
        CookieManager.getInstance().removeAllCookies(null);
    }
}
