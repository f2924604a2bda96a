/*
 * Binds a hero headline either as text or as a remote logo image, hiding the view that the other
 * kind uses.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.sylanor.HeroLogo
import app.showcase.HeadlineBinder
import app.ui.instrumentation.ViewInstrumentation
import app.util3.firstValidUri
import coil.request.ImageRequest

class HeadlineViewHolder(
  private val headlineTextView: TextView,
  private val headlineLogoImageView: ImageView,
) : HeadlineBinder {

  /**
   * Picks the first valid uri of the logo and the centered logo
   * ([HeroLogo.ImageLogo.logoCenter]).
   */
  private fun HeroLogo.ImageLogo.buildUri(): Uri = listOf(logo, logoCenter).firstValidUri()

  override fun bind(headline: HeroLogo) {
    when (headline) {
      is HeroLogo.TextLogo -> {
        ViewInstrumentation.setTextCharSequence(headlineTextView, headline.text ?: "")
        // Null or blank text hides the text view, so such a headline shows neither view.
        headlineTextView.isVisible = headlineTextView.text.isNotBlank()
        headlineLogoImageView.visibility = View.GONE
      }
      is HeroLogo.ImageLogo -> {
        headlineTextView.isVisible = false
        headlineLogoImageView.isVisible = true
        // Uses the logo and falls back to the centered logo. Coil then loads the result
        // asynchronously into the image view.
        val uri = headline.buildUri()
        coil.Coil.imageLoader(headlineLogoImageView.context)
          .enqueue(ImageRequest.Builder(headlineLogoImageView.context).data(uri).target(headlineLogoImageView).build())
      }
    }
  }
}
