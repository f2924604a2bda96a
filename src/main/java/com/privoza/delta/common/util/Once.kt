/*
 * Runs a supplied function at most once and returns its stored result on later calls, using an
 * atomic latch.
 */
package com.privoza.delta.common.util

import java.util.concurrent.atomic.AtomicBoolean

class Once<T> {
    private val latch = AtomicBoolean()
    private var data: T? = null

    fun run(call: () -> T): T? {
        if (latch.get()) {
            return data
        } else if (latch.compareAndSet(false, true)) {
            data = call()
        }

        return data
    }
}
