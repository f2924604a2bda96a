/*
 * Lets Compose code find a ViewModelStoreOwner: an owner supplied through provideStore takes
 * precedence, otherwise the one attached to the current view tree is used, and the result is null
 * if neither exists.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ComposeViewModels {
    private val LocalStore = compositionLocalOf<ViewModelStoreOwner?> { null }

    fun provideStore(store: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> {
        return LocalStore.provides(store)
    }

    @Composable
    fun getViewModelStoreOwner(): ViewModelStoreOwner? {
        return LocalStore.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
    }
}
