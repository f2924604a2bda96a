/*
 * Renders a full-width column holding a control row and, under it, the caller's content. The row
 * has three parts: a text block, a switch and an arrow button. Each of the three only forwards to
 * a callback and keeps no state. The switch position and the arrow direction therefore change only
 * when the caller recomposes with new isEnabled or isExpanded values.
 */
package com.privoza.delta.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One debug settings row: title and description, the on/off switch and the expand arrow, with
 * [content] below them. The row only shows [isExpanded]; the caller owns the expanded state and
 * decides whether [content] draws anything.
 */
@Composable
fun FeatureDetailUI(
    title: String,
    description: String,
    isExpanded: Boolean,
    isEnabled: Boolean,
    expandedFeatureVisibility: () -> Unit,
    switchChanged: (Boolean) -> Unit,
    expandArrowFunction: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The text column takes weight 1f, so the switch and the button are measured at their own
        // size first. The text gets the width left over, so a long description wraps instead of
        // pushing the controls off the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the text toggles the row like the arrow does.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { expandedFeatureVisibility() }
                    .padding(vertical = 10.dp)
            ) {
                Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(text = description, fontSize = 14.sp)
            }
            // The switch is controlled: a tap only reports the requested value, and the thumb
            // stays where isEnabled puts it until the caller passes the new value back.
            Switch(checked = isEnabled, onCheckedChange = { isChecked -> switchChanged(isChecked) })
            // The arrow and its accessibility label both flip on isExpanded: up and "Collapse"
            // while expanded, down and "Expand" while collapsed.
            IconButton(onClick = { expandArrowFunction() }) {
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                )
            }
        }
        // Content sits in the outer column, not the row, so it spans the full width without the
        // row's 10 dp horizontal inset.
        content()
    }
}
