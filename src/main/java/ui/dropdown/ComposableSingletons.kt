/*
 * Holds a composable lambda in an object, so one instance is created and reused; it draws the tick
 * mark shown next to the selected dropdown entry.
 */
package ui.dropdown

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources7.Drawables

/**
 * Composable Singletons class to hold lambdas
 */
object ComposableSingletons {
    /**
     * The AnimatedVisibilityScope receiver means it runs as AnimatedVisibility content; the icon
     * is 12 dp square and padded 8 dp from the start.
     */
    val dropDownIconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        //Icon image
        Icon(
            painterResource(id = Drawables.ic_tick_mark),
            contentDescription = "Selected Item",
            modifier = Modifier
                .padding(start = 8.dp)
                .size(12.dp)
        )
    }
}
