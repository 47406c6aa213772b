package com.ixtatia.mm.android.profile.inbox;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.profile.inbox.model.InboxItems;

import rx.Observable;

/** The user's inbox: how many messages are read and unread, fetched on each call. */
public class InboxRepository {

    private final RetrofitClientFactory retrofitClientFactory;

    public InboxRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<InboxItems> getInboxItems() {
        return retrofitClientFactory.getRetrofitClient(InboxRetrofitClient.class)
                .flatMap(InboxRetrofitClient::getInboxItems);
    }
}
