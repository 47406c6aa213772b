package com.ixtatia.mm.android.errorhandling.ui;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.errorhandling.logic.model.OscarError;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Shows handled errors to the user as a toast. A text already shown is not shown again until
 * clearErrors() is called, so several failing requests of one screen give one message.
 */
public class UiErrorHandler {

    private static final Set<String> shownErrors = new HashSet<>();

    @Inject
    OscarToast oscarToast;

    public UiErrorHandler() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    /**
     * Shows the text of the error, then runs the dismiss action, if any. Returns whether the
     * text was shown now (false when it was shown before and not cleared since).
     */
    public boolean handleError(OscarError error, String text, Runnable dismissAction) {
        boolean first = false;
        if (!Strings.isNullOrEmpty(text) && oscarToast != null) {
            synchronized (shownErrors) {
                first = shownErrors.add(text);
            }
            if (first) {
                oscarToast.showToastMessage(text);
            }
        }
        if (dismissAction != null) {
            dismissAction.run();
        }
        return first;
    }

    /** Forgets the errors shown so far, so each may be shown again. */
    public static void clearErrors() {
        synchronized (shownErrors) {
            shownErrors.clear();
        }
    }
}
