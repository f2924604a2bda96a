/*
 * Shows the tune-in kicker only when it has visible characters and the binder was not built
 * hidden. Otherwise the view is removed from layout.
 */
package app.showcase

import android.view.View
import android.widget.TextView
import com.privoza.delta.home.showcase.view.TuneInKickerBinder
import views.setTextCharSequence as setTextAndLogToAppDynamics

class ConditionalTextBinder(private val textView : TextView, private val hidden: Boolean) : TuneInKickerBinder {

    override fun bind(tuneInKicker: String?) {
        if (tuneInKicker.isNullOrBlank() || hidden) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.setTextAndLogToAppDynamics(tuneInKicker)
        }
    }
}
