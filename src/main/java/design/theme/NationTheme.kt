/*
 * Wraps composable content in the app theme. ThemeWrapper supplies a display size,
 * provideCommonLocals adds the shared locals from DefaultComponentProvider, the compact paging
 * cache's local carries that display size, and MaterialTheme applies the colour scheme innermost,
 * so content sees every layer.
 */
package design.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import app.di7.DefaultComponentProvider
import design.locals.provideCommonLocals
import design.wrapper.ThemeWrapper
import paging.compose.PagingCaches

/**
 * Default scheme for NationTheme; isLight is false, so Material treats this palette as dark.
 */
private val NationColors: Colors = Colors(
    primary = Color.a(),
    onPrimary = Color.j(),
    background = Color.a(),
    onBackground = Color.j(),
    secondary = Color.e(),
    onSecondary = Color.a(),
    surface = Color.a(),
    onSurface = Color.j(),
    primaryVariant = Color.b(),
    secondaryVariant = Color.e(),
    onError = Color.a(),
    error = Color.g(),
    isLight = false
)

@Composable
fun NationTheme(
    colorScheme: Colors = NationColors,
    content: @Composable () -> Unit
) {
    ThemeWrapper { displaySize ->
        provideCommonLocals(
            entryProvider = DefaultComponentProvider,
        ) {
            // Placed inside provideCommonLocals, so displaySize is available alongside the common
            // locals.
            CompositionLocalProvider(
                PagingCaches.getCompactCache().provides(displaySize)
            ) {
                MaterialTheme(
                    colors = colorScheme,
                    content = content
                )
            }
        }
    }
}
