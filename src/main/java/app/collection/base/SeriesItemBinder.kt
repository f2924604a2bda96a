/*
 * Binds a series header as either a logo image or a title text, never both. A logo URI takes
 * priority and hides the title. Without one, the logo is hidden and the title is shown when it is
 * not blank. Logos load asynchronously through Coil's shared image loader straight into the
 * ImageView.
 */
package app.collection.base

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import coil.Coil
import coil.request.ImageRequest

interface SeriesItemBinder {
    fun bindSeriesLogoAndTitle(itemView: View, logoUri: Uri?, title: String?) {
        val logoImageView = itemView.findViewById<ImageView>(ViewIds.item_series_logo)
        val titleTextView = itemView.findViewById<TextView>(ViewIds.item_series_title)
        // This method sets the visibility of the view being hidden; the helper it calls sets the
        // visibility of the view being shown.
        if (logoUri == null) {
            logoImageView?.visibility = View.GONE
            bindSeriesTitle(titleTextView, title)
        } else {
            titleTextView?.visibility = View.GONE
            loadSeriesLogo(logoImageView, logoUri)
        }
    }

    /**
     * Can also be called on its own. A null view does nothing and a null URI hides the view. The
     * view becomes visible before the image arrives.
     */
    fun loadSeriesLogo(logoImageView: ImageView?, uri: Uri?) {
        if (logoImageView != null) {
            if (uri == null) {
                logoImageView.visibility = View.GONE
            } else {
                logoImageView.visibility = View.VISIBLE

                val request = ImageRequest.Builder(logoImageView.context)
                    .data(uri)
                    .target(logoImageView)
                    .build()
                Coil.imageLoader(logoImageView.context).enqueue(request)
            }
        }
    }

    /**
     * A null, empty or whitespace-only title hides the view instead of showing blank text.
     */
    fun bindSeriesTitle(titleTextView: TextView?, title: String?) {
        if (titleTextView != null) {
            if (title.isNullOrBlank()) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.VISIBLE
                ViewInstrumentation.setTextCharSequence(titleTextView, title)
            }
        }
    }
}
