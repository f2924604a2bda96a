package com.privoza.delta.explore.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import com.privoza.delta.dcgdelta.R

object `ComposableSingletons$SearchBarUIKt` {
    /**
     * Placeholder text for an empty search field. The alpha of 0.3 dims the onSurface colour so
     * the hint stays distinct from typed text.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            "Search",
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
            fontSize = 17.sp
        )
    }

    /**
     * Search glyph fixed at 20dp and tinted with onSurface, so it follows the theme in light and
     * dark modes.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_action_search),
            "Search Icon",
            Modifier.size(20.dp),
            MaterialTheme.colors.onSurface
        )
    }

    /**
     * Clear-search icon at its drawable's own size, tinted with onSurface like the search glyph.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_baseline_clear_24), "Clear Search", tint = MaterialTheme.colors.onSurface
        )
    }
}
