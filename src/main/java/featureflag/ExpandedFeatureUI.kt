/*
 * Shows an animated, collapsible list of feature variables as editable text fields, or a centered
 * placeholder when the list is empty. Each field keeps its own typed text and passes it to
 * onValueChange whenever its focus changes. The ValueConversion that comes back is kept per row
 * and decides whether a red error line shows under that field. Focus is cleared either by tapping
 * the list background or by pressing Done on the last field; every earlier field offers Next
 * instead.
 */
package featureflag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import app.ui.buttons.CopyButton
import com.privoza.delta.entities.ValueConversion

@Composable
fun ExpandedFeatureUI(
    featureKeyList: List<FeatureVariableDetails>,
    visible: Boolean,
    onValueChange: (FeatureVariableDetails, String) -> ValueConversion,
) {
    // The whole content, placeholder included, animates in and out with visible.
    AnimatedVisibility(visible = visible) {
        if (featureKeyList.isEmpty()) {
            ShowNoVariablesUI()
        } else {
            ShowExpandedFeatureList(
                featureKeyList = featureKeyList,
                onValueChange = onValueChange,
            )
        }
    }
}

@Composable
fun ShowExpandedFeatureList(
    featureKeyList: List<FeatureVariableDetails>,
    onValueChange: (FeatureVariableDetails, String) -> ValueConversion,
) {
    // One focus manager serves both the background tap and the Done key, so either path drops
    // focus from whichever field holds it.
    val focusManager = LocalFocusManager.current

    // Tapping the list area (without ripple) clears focus from the text fields
    Column(
        modifier = Modifier
            .padding(10.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { focusManager.clearFocus() }
    ) {
        Text(
            "Feature variables\n",
            modifier = Modifier.padding(start = 10.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        featureKeyList.forEachIndexed { index, featureVariableDetails ->
            val isLast = index == featureKeyList.lastIndex
            // The remembered result is tied to this loop position and starts as a success, so no
            // error is shown until the first focus change reports a failed conversion.
            var variableDetails by remember { mutableStateOf(ValueConversion(isSuccess = true)) }

            ShowFeatureKeyDetailsUI(
                featureVariableDetails,
                isLast,
                onFocusChange = { variableDetails = onValueChange(featureVariableDetails, it) },
                clearFocus = { focusManager.clearFocus() },
            )

            // The error text is "Error: " joined with the conversion's message and sits directly
            // under the failing field.
            if (!variableDetails.isSuccess) {
                Text(
                    text = "Error: " + variableDetails.message,
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.Red,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
fun ShowFeatureKeyDetailsUI(
    featureVariableDetails: FeatureVariableDetails,
    isLast: Boolean,
    onFocusChange: (String) -> Unit,
    clearFocus: () -> Unit,
) {
    // The remember has no key, so the field text is taken from value.toString() once and later
    // changes to the passed value do not reset it.
    var variableValue by remember { mutableStateOf(featureVariableDetails.value.toString()) }
    // For example, with three variables the first two get Next, which moves focus onward, and only
    // the third gets Done.
    val imeAction = if (isLast.not()) {
        ImeAction.Next
    } else {
        ImeAction.Done
    }
    TextField(
        value = variableValue,
        onValueChange = { variableValue = it },

        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .onFocusChanged {
                // The current edited text is sent, not the variable's original value.
                onFocusChange(variableValue)
            },

        label = { Text(featureVariableDetails.key, Modifier, color = MaterialTheme.colors.onSurface) },

        trailingIcon = { CopyButton(value = variableValue) },

        keyboardOptions = KeyboardOptions(autoCorrect = false, imeAction = imeAction),

        keyboardActions = KeyboardActions(onDone = { clearFocus() })
    )
}

@Composable
fun ShowNoVariablesUI() {
    // Shown only when the list passed in is empty.
    Text(
        "No variables Available",
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
