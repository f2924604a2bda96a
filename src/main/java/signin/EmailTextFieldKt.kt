/*
 * Renders a single-line email input whose text is owned by the caller through emailVal and
 * emailChanged, while the cursor and selection are kept in local remembered state. Typed edits and
 * autofilled values both update that local state and then report the new text upward. Gaining
 * focus requests autofill for the field's node, and losing focus cancels it. A Next key press
 * calls onImeAction. A non-empty errorText marks the field as an error and slides an error message
 * in below it.
 */
package signin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.dimens.errorTextStartPadding
import app.dimens.errorTextTopPadding
import app.errortext.ErrorTextField
import components.textfields.AutoFillWrapper
import components.textfields.FoxSlideInOutVisibility
import components.textfields.FoxTextField
import components.textfields.withAutoFillBounds

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailTextField(
	modifier: Modifier = Modifier,
	emailVal: String,
	errorText: String?,
	emailChanged: (String) -> Unit,
	onImeAction: () -> Unit
) {
	// Remembered once with the initial emailVal, so later emailVal changes never reset it; between
	// recompositions it only carries the selection and composition.
	val emailFieldState = remember { mutableStateOf(TextFieldValue(emailVal)) }
	var emailFieldValue by emailFieldState
	// The shown text always comes from emailVal; only the selection is kept locally.
	val displayedValue = emailFieldValue.copy(text = emailVal)

	val onAutoFillValueChange = remember(emailFieldState, emailChanged) {
		{ value: String ->
			emailFieldValue = emailFieldValue.copy(text = value, selection = TextRange(value.length))
			emailChanged(value)
		}
	}

	AutoFillWrapper(
		autoFillTypes = listOf(AutofillType.EmailAddress),
		onAutoFillValueChange = onAutoFillValueChange
	) { autofill, autoFillNode ->
		val onImeActionNext: KeyboardActionScope.() -> Unit = remember(onImeAction) {
			{ onImeAction() }
		}

		// The local value is stored before reporting so the selection survives. Because the shown
		// text is always emailVal, typing has no visible effect unless the caller feeds value.text
		// back.
		val onEmailValueChange: (TextFieldValue) -> Unit = remember(emailFieldState, emailChanged) {
			{ value ->
				emailFieldValue = value
				emailChanged(value.text)
			}
		}

		FoxTextField(
			value = displayedValue,
			onValueChange = onEmailValueChange,
			modifier = modifier.then(
				Modifier
					.padding(start = 20.dp, top = 25.dp, end = 20.dp)
					.fillMaxWidth()
					.withAutoFillBounds(autoFillNode)
					.onFocusChanged {
						// When autofill is null, neither call runs and focus changes do nothing.
						if (it.isFocused) {
							autofill?.requestAutofillForNode(autoFillNode)
						} else {
							autofill?.cancelAutofillForNode(autoFillNode)
						}
					}
			),
			label = { Text(text = "Email") },
			isError = !errorText.isNullOrEmpty(),
			keyboardOptions = KeyboardOptions(
				keyboardType = KeyboardType.Email,
				imeAction = ImeAction.Next
			),
			keyboardActions = KeyboardActions(
				onNext = onImeActionNext
			),
			singleLine = true,
			colors = TextFieldDefaults.textFieldColors(
				textColor = Color.White,
				backgroundColor = Color.Transparent,
				cursorColor = Color.White,
				focusedIndicatorColor = Color.White,
				focusedLabelColor = Color.White
			),
			contentPadding = PaddingValues(0.dp)
		)
	}

	// This uses the same test as isError, so both null and "" hide the message and clear the error
	// styling together.
	FoxSlideInOutVisibility(
		visible = !errorText.isNullOrEmpty()
	) {
		ErrorTextField(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					start = errorTextStartPadding,
					top = errorTextTopPadding
				),
			text = errorText ?: ""
		)
	}
}
