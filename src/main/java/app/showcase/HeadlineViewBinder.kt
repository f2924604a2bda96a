/*
 * Shows a headline as either text or an image logo and hides the other view. Text headlines treat
 * null as empty and are hidden when blank. Image logos are loaded with Coil from a URI picked from
 * two candidates, in an order set by reversed.
 */
package app.showcase

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.sylanor.HeroLogo
import app.sylanor.HeroLogo.ImageLogo
import app.sylanor.HeroLogo.TextLogo
import app.ui.instrumentation.ViewInstrumentation
import app.util3.firstValidUri

class HeadlineViewBinder(
    private val headlineTextView: TextView,
    private val headlineLogoImageView: ImageView,
    private val reversed: Boolean
) : HeadlineBinder {

    override fun bind(headline: HeroLogo) {
        when(headline) {
            is TextLogo -> {
                ViewInstrumentation.setTextCharSequence(headlineTextView, headline.text.orEmpty())
                // Checks the text the view holds after it was set, so whitespace-only text is
                // hidden.
                headlineTextView.visibility = if (headlineTextView.text.isBlank()) View.GONE else View.VISIBLE
                headlineLogoImageView.visibility = View.GONE
            }
            is ImageLogo -> {
                headlineTextView.visibility = View.GONE
                headlineLogoImageView.visibility = View.VISIBLE
                val uri = toUri(headline)
                coil.Coil.imageLoader(headlineLogoImageView.context).enqueue(
                    coil.request.ImageRequest.Builder(headlineLogoImageView.context).data(uri).target(headlineLogoImageView).build()
                )
            }
        }
    }

    private fun toUri(logo: ImageLogo): Uri? {
        // When false, logoCenter goes before logo in the list handed to firstValidUri; when true,
        // logo goes first.
        return when(reversed) {
            false -> listOf(logo.logoCenter, logo.logo)
            true -> listOf(logo.logo, logo.logoCenter)
        }.firstValidUri()
    }
}
