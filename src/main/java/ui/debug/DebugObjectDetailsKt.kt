/*
 * Renders a debug view of any object as a vertically scrolling column with one bordered row per
 * member property of the receiver's runtime class, showing each name and value through Kotlin
 * reflection. The property list is cached per class, but values are read during composition, so
 * rows show the object as of the last recomposition.
 */
package ui.debug

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/** Lists every member property of the receiver together with its current value. */
@Composable
fun Any.ObjectDetailsUI() {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reflection over the receiver's class runs again only when the receiver's class changes.
        val properties = remember(this@ObjectDetailsUI::class) { this@ObjectDetailsUI::class.memberProperties }
        for (property in properties) {
            // Lets get read private properties instead of throwing an access exception.
            property.isAccessible = true
            // Each row keeps its own horizontal scroll state, so a long value scrolls within its
            // row.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .horizontalScroll(rememberScrollState())
                    .border(1.dp, MaterialTheme.colors.onSurface)
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "${property.name} = ", maxLines = 1)
                // The cast lets get take the receiver, an instance of the class these properties
                // came from; null prints as "null".
                Text(text = "${(property as KProperty1<Any, *>).get(this@ObjectDetailsUI)}", maxLines = 1)
            }
        }
    }
}
