/*
 * Shows the button with the call-to-action title when one is given, and removes it from the layout
 * (GONE) when the call to action is null.
 */
package app.showcase

import android.view.View
import android.widget.TextView
import app.sylanor.CallToAction
import app.ui.instrumentation.ViewInstrumentation

class ButtonCtaBinder(private val button: TextView) : CtaBinderInt {

    override fun bind(cta: CallToAction?) {
        cta?.let {
            with(button) {
                visibility = View.VISIBLE
                ViewInstrumentation.setTextCharSequence(button, it.title)
            }
        } ?: run { button.visibility = View.GONE }
    }
}
