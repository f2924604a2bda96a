/*
 * Draws a password input with autofill, a show/hide toggle and an error line beneath it. The
 * caller owns the password text through `password` and `onPasswordChanged`. This composable keeps
 * only a remembered `TextFieldValue`, so the cursor and selection survive recomposition, and lays
 * the caller's current text over it on each pass. Typing and autofill both write that stored value
 * and report the new text upward. A non-empty `label` is treated as an error message: it turns the
 * field's error state on and shows it below, while the field's own label is always the fixed text
 * "Password".
 */
package signin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import dimens.startPadding
import dimens.topPadding
import app.errortext.ErrorTextField
import fields.Autofill
import fields.InputTextField
import fields.VisibilityContainer
import fields.autofillNode

@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    password: String,
    label: String?,
    onPasswordChanged: (String) -> Unit,
    onImeAction: () -> Unit,
){
    // Starts false, so the text is masked at first. Only the two trailing icon buttons change it,
    // and it is remembered with no keys, so it resets only when this composable leaves
    // composition.
    val showPassword = remember { mutableStateOf(false) }

    // Seeded from `password` on the first composition only; later changes to `password` do not
    // reach this state, which is why the shown value re-applies the text on each pass.
    var passwordFieldValue by remember { mutableStateOf(TextFieldValue(password)) }
    // The shown value always carries the latest password text while keeping the stored selection
    val textFieldValue = passwordFieldValue.copy(
        text = password
    )

    // A fill moves the cursor to the end of the filled text, so filling "abc" gives the selection
    // 3..3 and further typing appends. The fill is also passed to `onPasswordChanged`, because the
    // shown text comes from `password`, not from this state alone.
    Autofill(
        autofillTypes = listOf(AutofillType.Password),
        onFill = {
            passwordFieldValue = passwordFieldValue.copy(
                text = it,
                selection = TextRange(it.length, it.length)
            )
            onPasswordChanged(it)
        }
    ) { autofill, autoFillNode ->
        InputTextField(
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.White,
                backgroundColor = Color.Transparent,
                cursorColor = Color.White,
                focusedIndicatorColor = Color.White,
                focusedLabelColor = Color.White,
            ),
            modifier = modifier.then(
                Modifier
                    .padding(start = 20.dp, top = 25.dp, end = 20.dp)
                    .fillMaxWidth()
                    .autofillNode(autoFillNode)
                    .onFocusChanged {
                        // Ask for autofill while focused, cancel it otherwise
                        when (it.isFocused) {
                            // `autofill` can be null; the `?.` calls then do nothing, and focus
                            // changes have no autofill effect.
                            true -> autofill?.requestAutofillForNode(autoFillNode)
                            false -> autofill?.cancelAutofillForNode(autoFillNode)
                        }
                    }
            ),
            visualTransformation = if (showPassword.value) {
                // Shows the real characters once the user has chosen to reveal them.
                VisualTransformation.None
            } else {
                // Masks each character on screen while the value and the callbacks still carry the
                // real text.
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onImeAction() }),
            contentPadding = PaddingValues(0.dp),
            isError = !label.isNullOrEmpty(),
            value = textFieldValue,
            onValueChange = { value ->
                passwordFieldValue = value
                onPasswordChanged(value.text)
            },
            label = {
                Text(text = "Password")
            },
            trailingIcon = {
                if (showPassword.value) {
                    // While the text is revealed, the button offers to hide it again.
                    IconButton(onClick = { showPassword.value = false }) {
                        Icon(
                            imageVector = Icons.Default.VisibilityOff,
                            contentDescription = "Hide password"
                        )
                    }
                } else {
                    // While the text is masked, the button offers to reveal it.
                    IconButton(onClick = { showPassword.value = true }) {
                        Icon(
                            imageVector = Icons.Default.Visibility,
                            contentDescription = "Show password"
                        )
                    }
                }
            }
        )
    }
    // Shown only while `label` holds text. The `?: ""` fallback only satisfies the non-null
    // `message` parameter.
    VisibilityContainer(visible = !label.isNullOrEmpty()) {
        ErrorTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startPadding, top = topPadding),
            message = label ?: ""
        )
    }
}
