/*
 * Chooses the view model factory: the producer's result when a producer exists and returns
 * non-null, otherwise the back stack entry's default factory. The lazy entry is resolved only in
 * that fallback.
 */
package com.privoza.delta.detailscreenredesign

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(private val factoryProducer: (() -> ViewModelProvider.Factory?)?, private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
}
