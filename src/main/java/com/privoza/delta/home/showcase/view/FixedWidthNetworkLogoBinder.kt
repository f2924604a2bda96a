/*
 * Loads a network logo into an image view through Picasso, or hides the view when there is no URL.
 * After bind checks the URL, the private extension asks for an image URI sized to the configured
 * width dimension. It then applies an alpha transformation whose value comes from resources.
 */
package com.privoza.delta.home.showcase.view

import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri

class FixedWidthNetworkLogoBinder(
    private val networkLogoImageView: ImageView,
    @DimenRes private val widthDimen: Int
) : NetworkLogoBinder {

    override fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId) {
        // An empty string is treated like null, so the logo is hidden instead of loading from a
        // blank URL.
        if (networkImageUrl.isNullOrEmpty()) {
            networkLogoImageView.visibility = View.GONE
            return
        }
        networkLogoImageView.visibility = View.VISIBLE
        with(networkLogoImageView) {
            loadImageResource(networkImageUrl, this)
        }
    }

    private fun ImageView.loadImageResource(
        imageUrl: String,
        imageView: ImageView
    ) {
        val alpha = resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
        PicassoProvider.with(context)
            .load(generateNetworkLogoUri(imageUrl, resources))
            .transform(AlphaTransformation(alpha))
            .into(imageView)
    }

    /**
     * The width dimension is converted to whole pixels for the current density and sent as the
     * requested image width.
     */
    private fun generateNetworkLogoUri(
        url: String,
        resources: Resources
    ): Uri {
        return createImageUri(
            url,
            width = resources.getDimensionPixelSize(widthDimen)
        )
    }
}
