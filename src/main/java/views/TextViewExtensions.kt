package views

import android.widget.TextView
import app.ui.instrumentation.ViewInstrumentation

/**
 * Sets the text through the instrumentation, so the change the app makes itself is not reported
 * as a user text change.
 */
fun TextView.setTextCharSequence(text: CharSequence?) {
    ViewInstrumentation.setTextCharSequence(this, text)
}
