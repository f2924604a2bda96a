/*
 * Holds a form field's text and error message in Compose state so readers recompose on change.
 * Subclasses supply the validator and message, and updateError sets or clears the error from them.
 */
package app.signin2

import androidx.compose.runtime.mutableStateOf

internal abstract class FieldState : ValidatableField {
    private val textState = mutableStateOf("") // text field state holder
    private val errorState = mutableStateOf("") // error message state holder

    var text: String
        get() = textState.value
        set(value) {
            textState.value = value
        }

    var error: String
        get() = errorState.value
        set(value) {
            errorState.value = value
        }

    val isValid get() = validator(text)

    fun updateError() {
        error = if (isValid) "" else errorMessage
    }
}
