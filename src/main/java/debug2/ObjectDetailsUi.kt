/*
 * Lists the receiver object's Kotlin member properties as name/value rows read through reflection.
 * The column scrolls vertically, and each property gets its own bordered row showing its current
 * value as text.
 */
package debug2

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
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Being an extension on Any, this works for any receiver; because it reflects on javaClass, it
 * shows the properties of the runtime subclass even when called through a supertype reference.
 */
@Composable
fun Any.ObjectDetailsUI() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reflected once per composition; each property gets its own row
        val propSet = remember {
            // memberProperties covers non-extension properties declared in the class and its
            // superclasses, private ones included.
            this@ObjectDetailsUI.javaClass.kotlin.memberProperties
        }

        // One row per property; a property whose getter throws will fail the whole composable.
        for (objProp in propSet) {
            // This lets get read private properties without an access exception.
            objProp.isAccessible = true
            // Each row scrolls sideways, so a long single-line value stays on one line instead of
            // wrapping. A null value is shown as the text null, because Kotlin's toString on a
            // nullable value returns that.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 50.dp)
                    .horizontalScroll(rememberScrollState())
                    .border(1.dp, MaterialTheme.colors.onSurface)
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Text(text = "${objProp.name} = ", maxLines = 1)
                    Text(text = objProp.get(this@ObjectDetailsUI).toString(), maxLines = 1)
                }
            )
        }
    }
}
