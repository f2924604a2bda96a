/*
 * Renders a debug control that shows the selected app environment and, when tapped, reveals a
 * button for another environment on each side. ZenveLiaComponent holds an expanded flag and its
 * own copy of the selection. Picking a side button stores that choice, collapses the row and
 * reports it through onEnvironmentChanged. EnvironmentButton is the black, rounded, clickable tile
 * used for both side choices.
 */
package debug.ui.environment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ZenveLiaComponent(
    modifier: Modifier = Modifier,
    currentEnvironment: AppEnvironment,
    onEnvironmentChanged: (AppEnvironment) -> Unit
) {
    // Tapping the central row toggles this flag, and both side buttons are shown only while it is
    // true.
    var isExpanded by remember { mutableStateOf(false) }
    // This is seeded once from currentEnvironment because remember has no key, so after that only
    // the side buttons change it.
    var currentEnvironment1 by remember { mutableStateOf(currentEnvironment) }
    // The environments that can be switched to from the selected one
    val availableEnvironments by remember {
        // The list is recomputed whenever currentEnvironment1 changes, so with entries A, B and C
        // and B selected it yields [A, C].
        derivedStateOf { AppEnvironment.values().filter { it != currentEnvironment1 } }
    }
    // Reading indexes 0 and 1 needs at least three AppEnvironment entries. Keying on the list
    // refreshes both buttons after a switch, so [A, C] puts A on the left and C on the right.
    val firstEnvironment = remember(availableEnvironments) { availableEnvironments[0] }
    val secondEnvironment = remember(availableEnvironments) { availableEnvironments[1] }

    Box(
        modifier = modifier.then(Modifier.fillMaxWidth().wrapContentWidth()),
        contentAlignment = Alignment.Center
    ) {
        // Clip comes before background so the fill is rounded, and clickable comes before padding
        // so the whole padded area toggles the expansion.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.i())
                .wrapContentHeight()
                .clickable { isExpanded = !isExpanded }
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(visible = isExpanded) {
                // The click stores the choice, then closes the row, since isExpanded is true while
                // the button is visible. It then reports the new value, which the state already
                // holds when it is read.
                EnvironmentButton(
                    text = firstEnvironment.label(),
                    onClick = {
                        currentEnvironment1 = firstEnvironment
                        isExpanded = !isExpanded
                        onEnvironmentChanged(currentEnvironment1)
                    }
                )
            }

            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This shows the locally held selection rather than the parameter.
                Text(
                    text = currentEnvironment1.label(),
                    modifier = Modifier,
                    color = MaterialTheme.colors.n(),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
                Text(text = "Environment", color = MaterialTheme.colors.n(), fontSize = 12.sp)
                Text(text = "Override", color = MaterialTheme.colors.n(), fontSize = 12.sp)
            }

            AnimatedVisibility(visible = isExpanded) {
                EnvironmentButton(
                    text = secondEnvironment.label(),
                    onClick = {
                        currentEnvironment1 = secondEnvironment
                        isExpanded = !isExpanded
                        onEnvironmentChanged(currentEnvironment1)
                    }
                )
            }
        }
    }
}

@Composable
fun EnvironmentButton(text: String, onClick: () -> Unit) {
    Row {
        // Spacers on both sides keep 20dp between the tile and its neighbours in the parent row.
        Spacer(modifier = Modifier.width(20.dp))
        // Clipping before background and clickable keeps both the fill and the ripple inside the
        // rounded corners.
        Box(
            modifier = Modifier
                .height(80.dp)
                .wrapContentWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black)
                .clickable { onClick() }
                .padding(15.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = MaterialTheme.colors.i(), fontSize = 16.sp)
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
}
