/*
 * Binds a perk's title and message into two text views and loads its image into an image view. For
 * the image, it builds media settings from display metrics and a feature flag and picks one image
 * variant by device type. It then asks for that image at screen width as WebP and loads it with
 * Picasso, or clears the view when there is no URL.
 */
package com.briveria.foxnation.onboarding.marketing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.util.DisplayMetricsInfoProvider
import com.privoza.delta.common.util.MediaConfigurations
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.datamanager.model.marketing.PerkModule
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.briveria.foxnation.R

/**
 * The three views are looked up once when the holder is built, so bind can be called again each
 * time the holder is reused.
 */
class PerkModuleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.text_title)
    private val descriptionView: TextView = view.findViewById(R.id.text_description)
    private val imageContent: ImageView = view.findViewById(R.id.image_content)

    fun bind(perk: PerkModule) {
        titleView.text = perk.title
        descriptionView.text = perk.message
        initImage(perk)
    }

    private fun initImage(model: PerkModule) {
        val featureFlagReader = view.context.cmsComponent.getFeatureFlagReader()
        val mediaConfigs = MediaConfigurations(DisplayMetricsInfoProvider(view.context), featureFlagReader.isFeatureEnabled(FeatureFlagKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS))
        // A null URL from getImageUrl becomes an empty string through orEmpty, which routes to the
        // clearing branch.
        val croppedUrl = getImageUrl(mediaConfigs, model)?.let {
            // Asks for a fixed-width WebP version at the full screen width, for example 1080
            // pixels on a 1080-pixel-wide display.
            ImageUrl.fixedWidth(it, getContainerWidth()).asWebP().url
        }.orEmpty()
        // With no URL nothing is loaded, a pending load is cancelled and the image is cleared on a
        // recycled holder.
        if (croppedUrl.isNotEmpty()) {
            PicassoProvider.with(imageContent.context).load(croppedUrl)
                    .noPlaceholder()
                    .into(imageContent)
        } else {
            PicassoProvider.getPicasso(imageContent.context).cancelRequest(imageContent)
            imageContent.setImageDrawable(null)
        }
    }

    /**
     * Uses the display width rather than the view's own width, so a value is there even before the
     * view is measured.
     */
    private fun getContainerWidth(): Int = view.context.resources.displayMetrics.widthPixels

    // The inner check never matches, so device type 0 always gets the tablet portrait image
    private fun getImageUrl(mediaConfigs: MediaConfigurations, model: PerkModule): String? {
        // Any device type other than 0 gets the mobile portrait image.
        return when (mediaConfigs.deviceType) {
            0 -> if (mediaConfigs.deviceType == 1) model.image.tabletLandscape else model.image.tabletPortrait
            else -> model.image.mobilePortrait
        }
    }
}
