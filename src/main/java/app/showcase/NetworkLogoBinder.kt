/*
 * Loads a network logo from a URL into an ImageView with Coil, and hides the view when no URL is
 * given. The URL goes through ImageUrls with a height from logoHeightFor for the given network, so
 * each network can get its own logo height.
 */
package app.showcase

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.epg.items.Network2
import app.sylanor.ImageUrls
import app.logos.logoHeightFor
import app.resources.R
import coil.Coil
import coil.request.ImageRequest
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation

/**
 * Binds an image view using coil and plain string Url.
 */
class NetworkLogoBinder(private val networkLogoImageView: ImageView) : NetworkLogoBinding {
    override fun bind(logoUrl: String?, tvNetworkId: Network2) {
        // Null and empty both hide the view and start no load. A string of spaces is not caught
        // here and goes on to a load.
        if (logoUrl.isNullOrEmpty()) {
            networkLogoImageView.visibility = View.GONE
        } else {
            networkLogoImageView.visibility = View.VISIBLE
            val alpha = networkLogoImageView.resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
            val logoUri = buildLogoUri(logoUrl, networkLogoImageView.resources, tvNetworkId)
            Coil.imageLoader(networkLogoImageView.context).enqueue(
                    ImageRequest.Builder(networkLogoImageView.context)
                            .data(logoUri)
                            .target(networkLogoImageView)
                            .build()
            )
            // This request adds the toolbar logo alpha as a transformation, uses the same sized
            // URI and targets the same view.
            val request = ImageRequest.Builder(networkLogoImageView.context)
                    .data(buildLogoUri(logoUrl, networkLogoImageView.resources, tvNetworkId))
                    .target(networkLogoImageView)
                    .transformations(AlphaTransformation(alpha))
                    .build()
            Coil.imageLoader(networkLogoImageView.context).enqueue(request)
        }
    }
    
    /**
     * Only the height is supplied here. Every other parameter comes from the ImageUrls defaults.
     */
    private fun buildLogoUri(logoUrl: String, resources: Resources, tvNetworkId: Network2): Uri {
        return ImageUrls.buildImageUriWithDefaults(logoUrl, height = logoHeightFor(resources, tvNetworkId))
    }
}
