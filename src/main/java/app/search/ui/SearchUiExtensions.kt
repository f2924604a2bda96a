/*
 * Picks the search tab's content alignment from the ambient window size.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.compose.LocalWindowSize
import app.window.SizeClass
import app.window.WindowSize

/**
 * The COMPACT size class gives CenterStart, and every other size class gives Center.
 */
fun WindowSize.alignmentFor(): Alignment = when {
    sizeClass() == SizeClass.COMPACT -> Alignment.CenterStart
    else -> Alignment.Center
}

@Composable
fun rememberSearchTabAlignment(): Alignment {
    return LocalWindowSize.current.alignmentFor()
}
