/*
 * Gets a ViewModel of the reified type scoped to the fragment, created by the given factory only
 * when none exists yet.
 */
package com.privoza.delta.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
	val viewModelProvider = ViewModelProvider(this, viewModelFactory)
	return viewModelProvider.get(T::class.java)
}
