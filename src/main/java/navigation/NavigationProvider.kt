/*
 * Holds three static composition locals typed Any? with null as the default, so reading one
 * outside a provider yields null; the getters expose them for providing and reading while the
 * fields stay private.
 */
package navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The locals that carry AppConfig's navigation, its state and its events (compose/CommonLocalProvider.kt). */
object NavigationProvider {
    private val LocalNavigation = staticCompositionLocalOf<Any?> { null }
    private val LocalNavigationState = staticCompositionLocalOf<Any?> { null }
    private val LocalNavigationEvents = staticCompositionLocalOf<Any?> { null }

    fun localNavigation(): ProvidableCompositionLocal<Any?> = LocalNavigation
    fun localNavigationState(): ProvidableCompositionLocal<Any?> = LocalNavigationState
    fun localNavigationEvents(): ProvidableCompositionLocal<Any?> = LocalNavigationEvents
}
