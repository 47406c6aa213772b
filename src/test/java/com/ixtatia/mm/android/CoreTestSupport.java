package com.ixtatia.mm.android;

import com.ixtatia.mm.android.settings.AppPreferences;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

/** Test helper of the core tests: the app's own preferences, and waiting for Rx work to land. */
public final class CoreTestSupport {

    private CoreTestSupport() {
    }

    /** The AppPreferences the app's Dagger component hands out (held by OscarApplication). */
    public static AppPreferences prefs() {
        return OscarApplication.getInstance().appPreferences;
    }

    /** What the app's Dagger component hands out through its provider field of that name. */
    @SuppressWarnings("unchecked")
    public static <T> T provided(String providerField) {
        try {
            Object component = OscarApplication.getInstance().getAppComponent();
            Field field = component.getClass().getDeclaredField(providerField);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets ButterKnife's debounced click listeners take a click again: a click turns them all off
     * until a runnable it posts to the view runs, which never happens when the view is not
     * attached or the test ends before the looper runs it.
     */
    public static void allowClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the answers a test's server has given land in that test's application before the
     * server goes: until it has taken no request for 300 ms (at most 3 s), the main looper runs.
     * A late answer would otherwise land in the next test's application (the stored service
     * addresses of a server that is gone).
     */
    public static void settle(okhttp3.mockwebserver.MockWebServer server) {
        long end = System.currentTimeMillis() + 3000;
        int seen;
        do {
            seen = server.getRequestCount();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (seen != server.getRequestCount() && System.currentTimeMillis() < end);
    }

    public static String string(int resId) {
        return OscarApplication.getInstance().getString(resId);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
