package com.ixtatia.mm.android.pushnotifications;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ixtatia.mm.android.R;

/**
 * The notification channels the pushes are shown in, each with its channel id and the name the
 * system settings show for it.
 */
public enum OscarNotificationChannel {
    CONNECT_SERVICES("connect_services", R.string.NotificationChannel_ConnectServices),
    NEWS("news", R.string.NotificationChannel_News),
    OTHERS("others", R.string.NotificationChannel_Others);

    @NonNull
    private final String id;
    @StringRes
    private final int nameResId;

    OscarNotificationChannel(@NonNull String id, @StringRes int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }
}
