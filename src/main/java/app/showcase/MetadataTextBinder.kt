/*
 * Shows the publication date text exactly as given and hides the view only for null. An empty or
 * blank string still leaves the view visible, with no visible text.
 */
package app.showcase

import android.view.View
import android.widget.TextView
import com.privoza.delta.home.showcase.view.MetadataBinder
import views.setTextCharSequence as setTextAndLogToAppDynamics

/**
 * Binds a metadata text view using the raw [String] publicationDate.
 */
class MetadataTextBinder(private val metadataView: TextView) : MetadataBinder {
    override fun bind(publicationDate: String?) {
        publicationDate?.let {
            metadataView.visibility = View.VISIBLE
            metadataView.setTextAndLogToAppDynamics(it)
        } ?: run {
            metadataView.visibility = View.GONE
        }
    }
}
