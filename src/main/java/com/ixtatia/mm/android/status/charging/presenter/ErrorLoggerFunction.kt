/*
 * Wraps tinylog error logging as a Kotlin function, so it can be passed where a Throwable handler
 * is expected.
 */
package com.ixtatia.mm.android.status.charging.presenter

import org.pmw.tinylog.Logger

class ErrorLoggerFunction : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable): Unit {
        logError(throwable)
    }

    companion object {
        private fun logError(throwable: Throwable?) {
            Logger.error(throwable)
        }
    }
}
