/*
 * Adds a hero image to the onboarding sign-in view holder. After the parent binds, an image URL is
 * picked for the current column layout and requested at the view's measured height as WebP. Coil
 * then loads it into image_content.
 */
package app.ui.tiles

import android.view.View
import android.widget.ImageView

import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.inject.ProfileComponentAccess
import com.briveria.foxnation.R

import app.features.FeatureKey
import app.onboarding3.OnboardingSignInViewHolder
import app.welcome.WelcomeView
import app.util6.OrientationColumnCalculator
import app.util6.ScreenInfo
import ui.module.HeroModule
import ui.module.MediaInfo

import coil.Coil
import coil.request.ImageRequest

class HeroItemViewHolder(
    view: View,
    eventListener: WelcomeView,
    imageResizer: ImageResizer,
) : OnboardingSignInViewHolder(view, eventListener, imageResizer) {
    private val heroImage = view.findViewById<ImageView>(R.id.image_content)

    private fun loadHeroImage(model: HeroModule) {
        val context = view.context
        // The flag and screen info are read again on every bind, so span counts follow the current
        // orientation and settings.
        val featureFlags = ProfileComponentAccess.getComponent(context).featureFlagReader()
        val columnCalculator = OrientationColumnCalculator(
            columnsInfo = ScreenInfo(view.context),
            useLandscapeClipForSquareRatio = featureFlags.isEnabled(FeatureKey.USE_LANDSCAPE_CLIP_FOR_SQUARE_LAYOUTS)
        )
        // The cast throws ClassCastException for any mediaInfo that is not a MediaImage, so this
        // holder only accepts image heroes.
        val mediaInfo = model.mediaInfo as MediaInfo.MediaImage
        val imageUrl = mediaInfo.pick(
            spanCount = columnCalculator.computeSpanCount(),
            maxSpanCount = columnCalculator.computeMaxSpanCount()
        )
        // measuredHeight is 0 if the view has not been measured yet when bind runs.
        val url = ImageUrl.fixedHeight(imageUrl, view.measuredHeight).asWebP().url
        val imageLoader = Coil.imageLoader(heroImage.context)
        // Each bind enqueues a new Coil request targeting the same ImageView.
        imageLoader.enqueue(ImageRequest.Builder(heroImage.context).data(url).target(heroImage).build())
    }

    override fun bind(model: HeroModule, mvpdProviders: List<MvpdProvider>) {
        super.bind(model, mvpdProviders)
        loadHeroImage(model)
    }
}
