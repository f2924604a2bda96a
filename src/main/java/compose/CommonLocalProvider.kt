/*
 * Builds a value array from the owner's cache, navigation, navigation state and navigation events,
 * each passed through c, then hands it with content to t_2.a.
 */
package compose

import androidx.compose.runtime.Composable
import cache.getDefaultCache
import app.di7.AppConfig
import navigation.NavigationProvider
import r0.f1_2
import r0.t_2

@Composable
fun provideCommonLocals(
    owner: AppConfig,
    vararg values: f1_2<*>,
    content: @Composable () -> Unit,
) {
    // The caller's extra values are spread after the four owner-derived entries, so they come last
    // in the array.
    t_2.a(
        *arrayOf(
            getDefaultCache().c(owner.cache()),
            NavigationProvider.localNavigation().c(owner.navigation()),
            NavigationProvider.localNavigationState().c(owner.navigationState()),
            NavigationProvider.localNavigationEvents().c(owner.navigationEvents()),
            *values
        )
    ) {
        content()
    }
}
