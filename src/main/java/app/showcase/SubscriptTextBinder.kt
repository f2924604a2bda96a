/*
 * Shows the subscript text and hides the view when it has no visible characters. Null is treated
 * as empty, and whitespace-only text is set but hidden.
 */
package app.showcase

import android.view.View
import android.widget.TextView
import com.privoza.delta.home.showcase.view.SubscriptBinder
import views.setTextCharSequence as setTextAndLogToAppDynamics

class SubscriptTextBinder(private val subscriptView: TextView) : SubscriptBinder {
    override fun bind(subscript: String?) {
        subscriptView.setTextAndLogToAppDynamics(subscript ?: "")
        subscriptView.visibility = when {
            subscriptView.text.isNotBlank() -> View.VISIBLE
            else -> View.GONE
        }
    }
}
