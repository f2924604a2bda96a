/*
 * Disposable that removes a lifecycle observer when disposed; MainThreadDisposable runs onDispose
 * once, on the main thread, posting there if disposed from another thread.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import io.reactivex.android.MainThreadDisposable

internal class LifecycleEventDisposable(
        private val lifecycle: Lifecycle,
        private val observer: LifecycleObserver) : MainThreadDisposable() {

    override fun onDispose() = lifecycle.removeObserver(observer)
}
