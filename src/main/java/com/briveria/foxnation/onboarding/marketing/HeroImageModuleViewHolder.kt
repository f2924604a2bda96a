/*
 * Shows a hero marketing module whose media is a still image. bind first runs the shared hero
 * binding of the base class. initImage then picks an image URL for the device's orientation and
 * type and rewrites it to a fixed height equal to the item view's measured height, in WebP form.
 * Finally it loads the result into the image view without a placeholder.
 */
package com.briveria.foxnation.onboarding.marketing

import android.view.View
import android.widget.ImageView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.util.DisplayMetricsInfoProvider
import com.privoza.delta.common.util.MediaConfigurations
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.cmsComponent
import com.briveria.foxnation.R
import com.briveria.foxnation.onboarding.MarketingEventListener
import com.briveria.foxnation.onboarding.marketing.common.HeroModuleViewHolder

class HeroImageModuleViewHolder(view: View, eventListener: MarketingEventListener, imageResizer: ImageResizer)
    : HeroModuleViewHolder(view, eventListener, imageResizer) {

    private val heroImage: ImageView = view.findViewById(R.id.image_content)

    override fun bind(model: HeroModule, mvpdProviders: List<MvpdProvider>) {
        super.bind(model, mvpdProviders)
        initImage(model)
    }

    private fun initImage(model: HeroModule) {
        val featureFlagReader = view.context.cmsComponent.getFeatureFlagReader()
        // The feature flag and the display metrics together decide the orientation and device type
        // that select the URL below.
        val mediaConfigs = MediaConfigurations(DisplayMetricsInfoProvider(view.context), featureFlagReader.isFeatureEnabled(FeatureFlagKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS))

        // The cast works only for modules whose media is an image; any other media type throws
        // ClassCastException.
        val imageUrl = (model.mediaInfo as MediaInfo.MediaImage)
                .getUrl(mediaConfigs.deviceOrientation, mediaConfigs.deviceType)

        // The height comes from the item view's last measure pass at bind time.
        val imageHeight = view.measuredHeight
        val croppedUrl: String = ImageUrl.fixedHeight(imageUrl, imageHeight).asWebP().url

        PicassoProvider.with(heroImage.context).load(croppedUrl)
                .noPlaceholder()
                .into(heroImage)
    }
}
