/*
 * Turns a lifecycle-returning function into a LifecycleOwner, calling that function on every read
 * of lifecycle.
 */
package com.privoza.delta.myaccount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class SamLifecycleOwner(private val function: Function0<Lifecycle>) : LifecycleOwner {
    override val lifecycle: Lifecycle get() = function.invoke()
}
