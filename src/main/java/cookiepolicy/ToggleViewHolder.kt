/*
 * Binds a Toggle item to a title, a body and a switch, and turns user input into calls to the
 * item's setOptedOut. Tapping anywhere on the row flips the switch. The checked-change listener
 * then reports the inverted state, so both paths end in the same callback.
 */
package cookiepolicy

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import recycler.ViewModelHolder

class ToggleViewHolder(itemView: View) : ViewModelHolder<LegalOptOutItem.Toggle>(itemView) {

    private val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    private val bodyView: TextView = itemView.findViewById<TextView>(R.id.body)
    private val toggleView: Switch = itemView.findViewById<Switch>(R.id.toggle)

    override fun onBind(viewModel: LegalOptOutItem.Toggle) {
        ViewInstrumentation.setTextCharSequence(titleView, viewModel.text.title)
        titleView.visibility = if (viewModel.text.title.isEmpty()) View.GONE else View.VISIBLE
        ViewInstrumentation.setTextCharSequence(bodyView, viewModel.text.body)
        bodyView.visibility = if (viewModel.text.body.isEmpty()) View.GONE else View.VISIBLE
        // The switch shows the opposite of hasOptedOut: an item that has opted out is shown
        // unchecked.
        ViewInstrumentation.setCompoundButtonChecked(toggleView, !viewModel.hasOptedOut())
    }

    /**
     * This block follows the view fields, so toggleView is already set when the listeners capture
     * it. The listeners are set once and read currentItem when an event fires, so they act on
     * whichever item the holder shows at that moment.
     */
    init {
        itemView.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            ViewInstrumentation.toggleCompoundButton(toggleView)
        }
        ViewInstrumentation.setOnCheckedChangeListenerSafely(
            toggleView,
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                    buttonView: CompoundButton?,
                    isChecked: Boolean
                ) {
                    ViewInstrumentation.onCompoundButtonChecked(buttonView, isChecked)
                    // We display the switch as "opt-in", i.e. if it is checked, the user has not opted out.
                    // The Toggle item uses the opposite (i.e. "has not opted *in*").
                    (currentItem as LegalOptOutItem.Toggle).setOptedOut(!isChecked)
                }
            }
        )
    }
}
