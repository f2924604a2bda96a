/*
 * Sets the kicker text, treating null as empty, and hides the view whenever the resulting text is
 * blank, so whitespace-only kickers take no space.
 */
package app.showcase

import android.view.View
import android.widget.TextView
import com.privoza.delta.home.showcase.view.KickerBinder
import app.ui.instrumentation.ViewInstrumentation

class TextKickerBinder(
    private val kickerView: TextView
) : KickerBinder {
    override fun bind(text: String?) {
        ViewInstrumentation.setTextCharSequence(kickerView, text.orEmpty())
        kickerView.visibility = if (kickerView.text.isNotBlank()) View.VISIBLE else View.GONE
    }
}
