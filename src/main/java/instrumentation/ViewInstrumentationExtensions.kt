package instrumentation

import android.view.View
import android.widget.CompoundButton
import app.ui.instrumentation.ViewInstrumentation

/**
 * Extension forms of the ViewInstrumentation calls, for callers that instrument a view they hold.
 */
fun View.onViewClick() {
    ViewInstrumentation.onViewClick(this)
}

fun CompoundButton.onCompoundButtonChecked(checked: Boolean) {
    ViewInstrumentation.onCompoundButtonChecked(this, checked)
}

fun CompoundButton.setOnCheckedChangeListenerSafely(listener: CompoundButton.OnCheckedChangeListener?) {
    ViewInstrumentation.setOnCheckedChangeListenerSafely(this, listener)
}
