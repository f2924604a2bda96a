package app.signin2

/**
 * A form field's validation rule: the validator accepts or rejects the text, and errorMessage is
 * shown when it rejects.
 */
internal interface ValidatableField {
    val errorMessage: String
    val validator: (String) -> Boolean
}
