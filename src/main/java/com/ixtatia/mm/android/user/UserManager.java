package com.ixtatia.mm.android.user;

import javax.inject.Inject;

import rx.Observable;

/** The screens' access to the signed-in user and the selected vehicle, kept by CompositeDataStore. */
public class UserManager {

    private final CompositeDataStore compositeDataStore;

    @Inject
    public UserManager(CompositeDataStore compositeDataStore) {
        this.compositeDataStore = compositeDataStore;
    }

    /** The user known now, or the first one loaded. */
    public Observable<CompositeUser> getUser() {
        return compositeDataStore.getCompositeUser();
    }

    /** Every user published from now on (the last one first). */
    public Observable<CompositeUser> observeUser() {
        return compositeDataStore.getCompositeUserStream();
    }

    /** Loads the user and the selected vehicle anew. */
    public Observable<CompositeUser> loadSelectedUser() {
        return compositeDataStore.loadUser();
    }
}
