/*
 * Loads a network logo from a URL into an ImageView with Coil at a fixed width, and hides the view
 * when no URL is given. The width comes from the dimension resource passed at construction, so it
 * does not change from one network to another.
 */
package app.showcase

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.epg.items.Network2
import app.sylanor.ImageUrls
import app.resources.R
import coil.Coil
import coil.request.ImageRequest
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation

/**
 * Binds an image view using coil and plain string Url.
 */
class SizedNetworkLogoBinder(private val networkLogoImageView: ImageView, private val logoSizeResId: Int) : NetworkLogoBinding {
    override fun bind(logoUrl: String?, tvNetworkId: Network2) {
        // Null or empty URLs hide the view and start no load. A string of spaces still goes on to
        // a load.
        if (logoUrl.isNullOrEmpty()) {
            networkLogoImageView.visibility = View.GONE
        } else {
            networkLogoImageView.visibility = View.VISIBLE
            val alpha = networkLogoImageView.resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
            val logoUri = buildLogoUri(logoUrl, networkLogoImageView.resources)
            Coil.imageLoader(networkLogoImageView.context).enqueue(
                    ImageRequest.Builder(networkLogoImageView.context)
                            .data(logoUri)
                            .target(networkLogoImageView)
                            .build()
            )
            // The faded request uses the toolbar logo alpha and the same sized URI as the request
            // above.
            val request = ImageRequest.Builder(networkLogoImageView.context)
                    .data(buildLogoUri(logoUrl, networkLogoImageView.resources))
                    .target(networkLogoImageView)
                    .transformations(AlphaTransformation(alpha))
                    .build()
            Coil.imageLoader(networkLogoImageView.context).enqueue(request)
        }
    }
    
    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, at least 1 for a nonzero size,
     * and that becomes the width parameter. The height is left to the ImageUrls defaults.
     */
    private fun buildLogoUri(logoUrl: String, resources: Resources): Uri {
        return ImageUrls.buildImageUriWithDefaults(logoUrl, width = resources.getDimensionPixelSize(logoSizeResId))
    }
}
