package com.ixtatia.mm.android.status.charging.presenter

import rx.functions.Action1

/**
 * RxJava 1 Action1 that forwards to a function.
 */
internal class Action1Adapter(private val function: (Any) -> Any) : Action1<Any> {
    /**
     * The function's return value is discarded.
     */
    override fun call(t: Any) {
        function(t)
    }
}
