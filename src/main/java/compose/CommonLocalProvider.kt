/*
 * Wraps composable content so it can read the cache and navigation objects from an AppConfig, plus
 * any extra values the caller provides.
 */
package compose

import androidx.compose.runtime.Composable
import cache.getDefaultCache
import app.di7.AppConfig
import navigation.NavigationProvider
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue

@Composable
fun provideCommonLocals(
    owner: AppConfig,
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit,
) {
    // The four common locals come first, and the caller's values are spread after them into one
    // array.
    CompositionLocalProvider(
        *arrayOf(
            getDefaultCache() provides owner.cache(),
            NavigationProvider.localNavigation() provides owner.navigation(),
            NavigationProvider.localNavigationState() provides owner.navigationState(),
            NavigationProvider.localNavigationEvents() provides owner.navigationEvents(),
            *values
        )
    ) {
        // Content sees these locals only inside this lambda.
        content()
    }
}
