/*
 * Shows a network logo loaded from a URL at reduced opacity, hiding the view when there is no URL.
 * The request URI is built from the given URL with a height derived from the network id and
 * resources. The alpha comes from a dimension resource. The image is then fetched by Picasso into
 * the view.
 */
package com.privoza.delta.home.showcase.view

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.view.generateNetworkLogoHeightByNetworkId

/**
 * Suppresses the lint check for ignored return values across this class.
 */
@SuppressLint("CheckResult")
internal class DefaultNetworkLogoBinder(private val networkLogoImageView: ImageView) : NetworkLogoBinder {
    override fun bind(networkImageUrl: String?, tvNetworkId: TvNetworkId) {
        // A null or empty URL hides the logo without starting a load or clearing an image already
        // shown.
        if (networkImageUrl.isNullOrEmpty()) {
            networkLogoImageView.visibility = View.GONE
        } else {
            networkLogoImageView.visibility = View.VISIBLE

            val resources = networkLogoImageView.resources
            // The alpha value is read from a dimension resource as a float and applied as a
            // Picasso transformation.
            val logoAlpha = resources.getFloatDimen(R.dimen.home_toolbar_logo_alpha)

            PicassoProvider
                .with(networkLogoImageView.context)
                .load(generateNetworkLogoUri(networkImageUrl, networkLogoImageView.resources, tvNetworkId))
                .transform(AlphaTransformation(logoAlpha))
                .into(networkLogoImageView)
        }
    }

    /**
     * Passes the URL and the network-specific height to createImageUri to get the final image Uri.
     */
    private fun generateNetworkLogoUri(url: String, resources: Resources, tvNetworkId: TvNetworkId): Uri {
        return createImageUri(url, height = generateNetworkLogoHeightByNetworkId(resources, tvNetworkId))
    }
}
