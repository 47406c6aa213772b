/*
 * Checked exception whose only content is a non-null message text.
 */
package com.ixtatia.mm.android.companion.exception;

import androidx.annotation.NonNull;

public class CompanionException extends Exception {

    public CompanionException(@NonNull String message) {
        super(message);
    }
}
