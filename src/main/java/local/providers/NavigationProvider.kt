/*
 * Holds composition locals for the view-model factory, event trackers and dispatchers; each
 * default calls error(), so using a default throws IllegalStateException.
 */
package local.providers

import androidx.lifecycle.ViewModelProvider
import app.di5.Supplier
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import runtime.FallbackImage

object NavigationProvider {
    val localViewModelFactory =
        FallbackImage.providableCompositionLocalOf<ViewModelProvider.Factory> { error("ViewModelFactory is not set") }
    val localFoxEventTracker =
        FallbackImage.providableCompositionLocalOf<Supplier> { error("LocalFoxEventTracker is not set") }
    /**
     * This has the same type and message as localFoxEventTracker, but it is a separate key with
     * its own provided value.
     */
    val localFoxEventTrackerAlt =
        FallbackImage.providableCompositionLocalOf<Supplier> { error("LocalFoxEventTracker is not set") }
    val localDispatcher =
        FallbackImage.providableCompositionLocalOf<CoroutineDispatchers> { error("LocalDispatcher is not provider") }

}
