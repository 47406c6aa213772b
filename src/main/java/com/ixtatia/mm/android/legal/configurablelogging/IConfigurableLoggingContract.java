/*
 * Pairs the logging presenter's one request, loading the current user, with the screen callback
 * that receives the user, possibly null.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import com.ixtatia.mm.android.user.CompositeUser;

public interface IConfigurableLoggingContract {
    interface IConfigurableLoggingPresenter {
        void loadCurrentUser();
    }

    interface IConfigurableLoggingListener {
        void onUserLoaded(CompositeUser user);
    }
}
