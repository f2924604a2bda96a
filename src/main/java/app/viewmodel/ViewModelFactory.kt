package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Lookup is keyed by the exact class passed to create, so a subclass or interface has to be
 * registered under its own key.
 */
class ViewModelFactory(private val viewModels: Map<Class<*>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    // Unchecked cast to T (which is bounded by ViewModel) should be ok
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = (viewModels[modelClass]?.get() as T)
}
