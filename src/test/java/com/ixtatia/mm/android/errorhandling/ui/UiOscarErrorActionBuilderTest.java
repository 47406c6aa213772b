/*
 * Checks the UiOscarErrorActionBuilder supplied by CoreTestSupport under its provider name. Each
 * test builds an OscarErrorAction, hands it throwables and idles the main looper before counting
 * toasts, because the toast is posted rather than shown at once. UiErrorHandler remembers the
 * texts it has shown, so setUp clears them to keep one test's toasts from suppressing another's.
 */
package com.ixtatia.mm.android.errorhandling.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.errorhandling.logic.OscarErrorAction;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** The error handling of the screens: a UI error shows its text once, a silent one only logs. */
@RunWith(RobolectricTestRunner.class)
public class UiOscarErrorActionBuilderTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets the builder afresh from
     * the provider.
     */
    private final UiOscarErrorActionBuilder builder = CoreTestSupport.provided("uiOscarErrorActionBuilderProvider");

    @Before
    public void setUp() {
        // the texts shown are remembered for the whole process
        UiErrorHandler.clearErrors();
    }

    @Test
    public void aUiErrorShowsItsTextOnceUntilTheErrorsAreCleared() {
        AtomicInteger retries = new AtomicInteger();
        AtomicInteger callbacks = new AtomicInteger();
        OscarErrorAction action = builder.withErrorType(UiErrorType.RETRY_NETWORK_ERROR)
                .withDescription("Vehicle data could not be loaded").withRetryAction(retries::incrementAndGet)
                .setCallback(callbacks::incrementAndGet).build();

        // The same error handled twice produces one toast and one retry, but the callback runs
        // both times.
        action.handle(new RuntimeException("timeout"));
        action.handle(new RuntimeException("timeout"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Vehicle data could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, retries.get());
        assertEquals(2, callbacks.get());

        // Once the remembered errors are cleared, the same text is shown again and the retry runs
        // a second time.
        UiErrorHandler.clearErrors();
        action.handle(new RuntimeException("timeout"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, retries.get());
    }

    @Test
    public void withoutDescriptionOrMessageTheTypeTextIsShownAndTheBuilderStartsAfresh() {
        // The first build sets a description, and the second build for the same type has none. The
        // type's own text then appears instead of "first", showing that build() leaves no
        // description behind. handle also accepts a null throwable.
        builder.forType(UiErrorType.GENERIC_NETWORK_ERROR).withDescription("first").build();
        builder.forType(UiErrorType.GENERIC_NETWORK_ERROR).build().handle(null);
        ShadowLooper.idleMainLooper();
        assertEquals(CoreTestSupport.string(com.ixtatia.mm.android.R.string.ConnectionError_Description),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSilentErrorIsOnlyLogged() {
        AtomicInteger callbacks = new AtomicInteger();
        // A silent action shows no toast even with a description, yet its callback still runs
        // once.
        builder.silent().withDescription("not shown").setCallback(callbacks::incrementAndGet).build()
                .handle(new RuntimeException("x"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(callbacks.get() == 1);
    }
}
