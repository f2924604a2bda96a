/*
 * Fills a perk row with its title, message and image. Both text views use setTextOrHide. The image
 * URL is chosen from span counts given by an OrientationColumnCalculator, which is built from the
 * screen info and a feature flag. That URL is sized to the full screen width, requested as WebP
 * and loaded into the image view with Coil. The views are looked up once, when the holder is
 * created.
 */
package app.ui.tiles

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.inject.ProfileComponentAccess
import com.briveria.foxnation.R

import app.extensions.setTextOrHide
import app.features.FeatureKey
import app.util6.OrientationColumnCalculator
import app.util6.ScreenInfo
import ui.module.PerkModule

import coil.Coil
import coil.request.ImageRequest

class PerkViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private val titleView = view.findViewById<TextView>(R.id.text_title)
    private val descriptionView = view.findViewById<TextView>(R.id.text_description)
    private val imageContent = view.findViewById<ImageView>(R.id.image_content)

    /**
     * This is a getter, so it reads the current display width on every call rather than once at
     * construction.
     */
    private val screenWidth get() = view.context.resources.displayMetrics.widthPixels

    /**
     * A max span count of 0 gives mediumUrl when the span count is 1 and narrowUrl otherwise; any
     * other max span count gives wideUrl.
     */
    private fun pickImageUrl(orientation: OrientationColumnCalculator, perk: PerkModule): String? =
        if (orientation.computeMaxSpanCount() == 0) {
            if (orientation.computeSpanCount() == 1) {
                perk.image.mediumUrl()
            } else {
                perk.image.narrowUrl()
            }
        } else {
            perk.image.wideUrl()
        }

    private fun loadImage(perk: PerkModule) {
        val flags = ProfileComponentAccess.getComponent(view.context).featureFlagReader()
        val screenInfo = ScreenInfo(view.context)
        // The feature flag and the screen info are read again on every bind, so a change between
        // binds affects the next image chosen.
        val orientation = OrientationColumnCalculator(screenInfo, flags.isEnabled(FeatureKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS))
        val pickedUrl = pickImageUrl(orientation, perk)
        // If the picked URL is null, imageUrl is null. If the builder returns no url, imageUrl is
        // an empty string. Both cases go to the clearing branch.
        val imageUrl = pickedUrl?.let { ImageUrl.fixedWidth(it, screenWidth).asWebP().url ?: "" }
        // When there is no URL, nothing is loaded and the view is cleared.
        if (!imageUrl.isNullOrEmpty()) {
            val imageLoader = Coil.imageLoader(imageContent.context)
            imageLoader.enqueue(ImageRequest.Builder(imageContent.context).data(imageUrl).target(imageContent).build())
        } else {
            imageContent.setImageDrawable(null)
        }
    }

    /**
     * Rebinding a recycled holder replaces both texts and either starts a new image request or
     * clears the old image.
     */
    fun bind(perk: PerkModule) {
        titleView.setTextOrHide(perk.title)
        descriptionView.setTextOrHide(perk.message)
        loadImage(perk)
    }
}
