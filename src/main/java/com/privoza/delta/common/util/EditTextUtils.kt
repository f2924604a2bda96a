package com.privoza.delta.common.util

import android.widget.EditText

/**
 * The field's current text, or an empty string when the field or its text is missing.
 */
fun getEditTextValueQuietly(editText: EditText?): String = editText?.text?.toString() ?: ""

/**
 * Empties the field; does nothing when the field or its text is missing.
 */
fun clearEditTextQuietly(editText: EditText?) {
    editText?.text?.clear()
}
