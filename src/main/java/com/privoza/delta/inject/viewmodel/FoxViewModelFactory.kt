/*
 * Creates ViewModels from the Dagger-built map, keyed by exact class.
 */
package com.privoza.delta.inject.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject
import javax.inject.Provider

@ApplicationScope
@StabilityInferred(parameters = 0)
class FoxViewModelFactory
@Inject
constructor(private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call asks the Provider for an instance. The lookup does not match superclasses.
        val viewModel = viewModels[modelClass]?.get()
        return viewModel as T
    }
}
