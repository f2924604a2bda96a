/*
 * Binds the header row of a provider list: a headline, a subheadline and a close icon. A boolean
 * resource read at construction decides whether the subheadline and close icon are shown or
 * removed from the layout. A tap on the close icon is recorded by ViewInstrumentation before the
 * optional listener hears a cancel.
 */
package app.activation2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.providers.ProviderClickListener
import app.resources13.BooleanResourceIds
import app.resources13.ResourceIds
import app.ui.instrumentation.ViewInstrumentation

internal class ProviderHeaderViewHolder(itemView: View, listener: ProviderClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val headlineView: TextView = itemView.findViewById(ResourceIds.textViewProviderHeadline)
    private val subheadlineView: TextView = itemView.findViewById(ResourceIds.textViewProviderSubHeadline)
    private val closeView: ImageView = itemView.findViewById(ResourceIds.imageViewProviderClose)

    init {
        // Read once per holder, so a recycled holder keeps the visibility chosen when it was
        // created.
        val showUpdatedProviders = itemView.resources.getBoolean(BooleanResourceIds.show_updated_mvpd_selection)
        if (showUpdatedProviders) {
            showViews()
        } else {
            hideViews()
        }
        closeView.setOnClickListener { view -> onCloseClick(listener, view) }
    }

    private fun onCloseClick(listener: ProviderClickListener?, view: View) {
        ViewInstrumentation.onViewClick(view)
        // The listener may be null, in which case the tap is only instrumented.
        listener?.onCancelClicked()
    }

    private fun hideViews() {
        subheadlineView.visibility = View.GONE
        closeView.visibility = View.GONE
    }

    private fun showViews() {
        subheadlineView.visibility = View.VISIBLE
        closeView.visibility = View.VISIBLE
    }

    fun setHeadline(headline: String) = ViewInstrumentation.setTextCharSequence(headlineView, headline)

    fun setSubheading(subheading: String) = ViewInstrumentation.setTextCharSequence(subheadlineView, subheading)
}
