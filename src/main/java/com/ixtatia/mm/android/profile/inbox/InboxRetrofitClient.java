package com.ixtatia.mm.android.profile.inbox;

import com.ixtatia.mm.android.profile.inbox.model.InboxItems;

import retrofit.http.GET;
import rx.Observable;

/**
 * The inbox service at the configured inbox URL: the counts of read and unread messages.
 */
public interface InboxRetrofitClient {

    @GET("/")
    Observable<InboxItems> getInboxItems();
}
