/*
 * Shows a hero image in one of two styles. Overlay loads the image into the main image view with
 * the vignette visible and registers a timing interceptor that reports load time and size.
 * Standard loads the image into the burnt-in image view instead. Every bind applies the alt text
 * to both image views and to the hero view's parent.
 */
package app.showcase

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import app.sylanor.Hero
import app.interceptor.InterceptorHub
import app.network.TimingInterceptor
import com.privoza.delta.inject.appComponent
import okhttp3.Interceptor

class HeroImageViewBinder(
    private val context: Context,
    private val heroImageView: ImageView,
    private val burntInImageView: ImageView,
    private val vignetteView: View,
) : HeroImageInt {

    override fun bind(hero: Hero) {
        applyContentDescription(hero.altText)
        when(hero.style) {
            is Hero.HeroStyle.Overlay -> {
                val imageLoadTracker = context.appComponent.imageLoadInstrumentation
                heroImageView.visibility = View.VISIBLE
                burntInImageView.visibility = View.GONE
                vignetteView.visibility = View.VISIBLE
                coil.Coil.imageLoader(heroImageView.context).enqueue(
                    coil.request.ImageRequest.Builder(heroImageView.context).data(hero.imageUri).target(heroImageView).build()
                )
                // Registers the timing interceptor on InterceptorHub, keyed by the image URI; only
                // Overlay heroes get one.
                InterceptorHub.initialize(context).addInterceptor(hero.imageUri, createInterceptor(imageLoadTracker))
            }
            is Hero.HeroStyle.Standard -> {
                // INVISIBLE rather than GONE keeps the hero view's layout space while the burnt-in
                // view is shown.
                heroImageView.visibility = View.INVISIBLE
                burntInImageView.visibility = View.VISIBLE
                vignetteView.visibility = View.GONE
                coil.Coil.imageLoader(burntInImageView.context).enqueue(
                    coil.request.ImageRequest.Builder(burntInImageView.context).data(hero.imageUri).target(burntInImageView).build()
                )
            }
        }
    }

    private fun createInterceptor(imageLoadTracker: ImageLoadInstrumentation): Interceptor = object : TimingInterceptor() {
        // Passes each timed request's URL, elapsed time and optional size to the tracker, with
        // fixed home-performance and banner labels.
        override fun logRequest(url: String, elapsedMs: Long, sizeInBytes: Long?) {
            imageLoadTracker.onLoadImage(
                "home_performance",
                "showcase_banner_square",
                ImageLoadInstrumentation.Location.Banner,
                url,
                elapsedMs,
                sizeInBytes
            )
        }
    }

    private fun applyContentDescription(altText: String?) {
        (heroImageView.parent as View).contentDescription = altText
        burntInImageView.contentDescription = altText
        heroImageView.contentDescription = altText
    }
}
