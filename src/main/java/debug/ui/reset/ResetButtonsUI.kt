/*
 * Shows one tile per ResetButton value in a fixed four-column grid. Tapping a tile passes its
 * value to onClick, then swaps the label for a check icon for about one second. Each tile keeps
 * its own hide flag and coroutine scope, and ignores taps while the icon is shown.
 */
package debug.ui.reset

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ResetButtonItem(resetButton: ResetButton, onClick: (ResetButton) -> Unit) {
    // The scope belongs to this item's composition, so a pending reset of hide is cancelled if the
    // tile leaves the composition.
    val scope = rememberCoroutineScope()
    // Hide is true while the check icon is shown; remember keeps it across recompositions.
    var hide by remember { mutableStateOf(value = false) }

    Box(
        modifier =
            Modifier
                .padding(10.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .requiredHeight(100.dp)
                .background(MaterialTheme.colors.surface)
                .clickable {
                    // Ignore clicks while the confirmation is still shown
                    if (hide) return@clickable

                    // The callback runs before hide is set, so the first tap acts at once and only
                    // the taps that follow are dropped.
                    onClick(resetButton)

                    hide = true
                    // For example, a tap at 0 ms calls onClick and shows the icon, taps until
                    // about 1000 ms are ignored, and then the label returns.
                    scope.launch {
                        delay(1000)
                        hide = false
                    }
                }
                .padding(2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The two blocks use opposite flags in the same centred Box, so the icon and label scale
        // and fade in place of each other.
        AnimatedVisibility(
            visible = hide,
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut(),
        ) {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = "Call",
                tint = MaterialTheme.colors.primary,
            )
        }
        AnimatedVisibility(
            visible = !hide,
            enter = scaleIn() + fadeIn(),
            exit = scaleOut() + fadeOut(),
        ) {
            Text(
                text = resetButton.label(),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun ResetButtonsUI(onClick: (ResetButton) -> Unit) {
    // Remember keeps one array across recompositions; enum declaration order sets the grid order,
    // filling rows of four.
    val buttons = remember { ResetButton.values() }
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth().height(120.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
    ) {
        items(buttons) {
            ResetButtonItem(it, onClick)
        }
    }
}
