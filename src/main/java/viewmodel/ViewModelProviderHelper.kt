/*
 * Compose entry point that resolves a store owner, defaults the creation extras and delegates to
 * internalCreate, which picks the factory. The same key and class on the same store return the
 * cached ViewModel instead of creating a new one.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory choice runs from the explicit factory, to the owner's default factory, to plain
 * ViewModelProvider(storeOwner), and the extras are not used in that last branch. A null key falls
 * back to the provider's class-based default key.
 */
private fun <T : ViewModel> internalCreate(
    storeOwner: ViewModelStoreOwner,
    modelClass: Class<T>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): T {
    return if (factory != null) {
        val vmProvider = ViewModelProvider(storeOwner.viewModelStore, factory, extras)
        if (key != null) {
            vmProvider.get(key, modelClass)
        } else {
            vmProvider.get(modelClass)
        }
    } else if (storeOwner is HasDefaultViewModelProviderFactory) {
        val vmProvider = ViewModelProvider(
            storeOwner.viewModelStore,
            storeOwner.defaultViewModelProviderFactory,
            extras
        )
        if (key != null) {
            vmProvider.get(key, modelClass)
        } else {
            vmProvider.get(modelClass)
        }
    } else {
        val vmProvider = ViewModelProvider(storeOwner)
        if (key != null) {
            vmProvider.get(key, modelClass)
        } else {
            vmProvider.get(modelClass)
        }
    }
}

/**
 * Without a storeOwner argument, the call throws IllegalStateException when neither a provided
 * owner nor a view-tree owner exists. Extras default to the owner's own when it supplies them,
 * otherwise to CreationExtras.Empty.
 */
@Composable
fun <T : ViewModel> viewModel(
    modelClass: Class<T>,
    storeOwner: ViewModelStoreOwner = checkNotNull(ComposeViewModels.getViewModelStoreOwner()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras =
        if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
): T {
    return internalCreate(
        storeOwner = storeOwner,
        modelClass = modelClass,
        key = key,
        factory = factory,
        extras = extras
    )
}
