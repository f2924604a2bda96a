/*
 * Returns the view model store of the lazily resolved back stack entry, so view models live as
 * long as that entry.
 */
package com.privoza.delta.detailscreenredesign

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
