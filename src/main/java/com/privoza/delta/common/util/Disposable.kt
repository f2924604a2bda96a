@file:JvmName("DisposableKt")

package com.privoza.delta.common.util

import io.reactivex.disposables.Disposable

/**
 * Disposes this subscription unless it is null or already disposed.
 */
fun Disposable?.dispose() {
    if (this != null && !isDisposed) {
        dispose()
    }
}
