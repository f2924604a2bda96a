package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.ViewModel

import timber.log.Timber

/**
 * In a case of unknown viewModel we could have an ability to process it in case it is possible to perform
 * a smart cast to defined T type
 * @param warn - warn block
 * @param blockToInvoke is a block to execute in case the smart cast was successful
 */
inline fun <reified T : ViewModel> ViewModel.applySafelyWithCast(
    warn: () -> Unit = {
        val tTypeName = T::class.java.name
        val rTypeName = ViewModel::class.java.name
        Timber.w("Unrecognized viewModel type. Expected: $tTypeName, but received: $rTypeName")
    },
    blockToInvoke: (T.() -> Unit)
) {
    // Reified T allows the runtime type check, so blockToInvoke runs only on a matching instance;
    // otherwise warn runs.
    if (this is T) {
        blockToInvoke.invoke(this)
    } else warn()
}

/**
 * Logs the expected type T against the base type R, not the actual runtime type received.
 */
inline fun <reified T : R, reified R> defaultWarning() {
    val tTypeName = T::class.java.name
    val rTypeName = R::class.java.name
    Timber.w("Unrecognized viewModel type. Expected: $tTypeName, but received: $rTypeName")
}
