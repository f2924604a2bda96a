/*
 * Shows a showcase headline either as text or as a logo image, hiding whichever view is not used.
 * Logos are loaded with Picasso. Any pending load is cancelled first, so a recycled view does not
 * receive an image from an earlier bind. Tablets and phones try the two logo URIs in opposite
 * order.
 */
package com.privoza.delta.home.showcase.view

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.extension.firstOrEmptyUri
import com.privoza.delta.home.showcase.viewmodel.Headline

@StabilityInferred(parameters = 0)
class ShowcaseHeadlineBinder(
    private val headlineTextView: TextView,
    private val headlineLogoImageView: ImageView,
    private val isTablet: Boolean,
) : HeadlineBinder {
    override fun bind(headline: Headline) {
        val picasso = PicassoProvider.getPicasso(headlineTextView.context)
        // Must run before either branch, so a load started for a previous headline cannot finish
        // into this view.
        picasso.cancelRequest(headlineLogoImageView)
        when (headline) {
            is Headline.RedesignedImage -> {
                headlineTextView.visibility = View.GONE
                headlineLogoImageView.visibility = View.VISIBLE
                picasso.load(headline.getLogo()).into(headlineLogoImageView)
            }
            is Headline.Text -> {
                headlineTextView.apply {
                    text = headline.text.orEmpty()
                    // A null or blank text hides the text view, so no empty space is left.
                    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                headlineLogoImageView.visibility = View.GONE
            }
            else -> Unit
        }
    }

    private fun Headline.RedesignedImage.getLogo(): Uri {
        // Tablets try logo before logoCenter; phones try logoCenter first. The ordered pair is
        // passed to firstOrEmptyUri.
        val logoSet = if (isTablet) {
            listOf(logo, logoCenter)
        } else {
            listOf(logoCenter, logo)
        }
        return logoSet.firstOrEmptyUri()
    }
}
