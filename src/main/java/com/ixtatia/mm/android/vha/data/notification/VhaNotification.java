package com.ixtatia.mm.android.vha.data.notification;

import android.content.Context;
import android.content.Intent;

/**
 * A notification about a remote command: its title and the screen a tap on it opens.
 */
public interface VhaNotification {

    int getTitleResId();

    Intent createIntent(Context context, String message);
}
