package viewmodel

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelProvider

/**
 * The factory composables pass to viewModel(factory = ...). Hosts provide the injected one; with
 * none provided it is null, and viewModel falls back to the owner's default factory.
 */
val LocalViewModelFactory = staticCompositionLocalOf<ViewModelProvider.Factory?> { null }
