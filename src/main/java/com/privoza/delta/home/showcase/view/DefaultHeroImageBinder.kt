/*
 * Loads a hero image in one of two styles and sets its alt text. The Vignette style shows the hero
 * view with a vignette overlay and reports load timing through the app component's image-load
 * instrumentation. The BurntIn style shows a separate image view instead. Any other style changes
 * only the alt text.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.inject.getAppComponent

import okhttp3.Interceptor

internal class DefaultHeroImageBinder(
    private val context: Context,
    private val heroImageView: ImageView,
    private val burntInImageView: ImageView,
    private val vignetteView: View
) : HeroImageBinder {
    override fun bind(hero: Hero) {
        setUpAltText(hero.altText)

        val style = hero.style
        if (style is Hero.Style.Vignette) {
            // The instrumentation is fetched on each Vignette bind from the app component reached
            // through the context.
            val imageLoadInstrumentation = context.getAppComponent().imageLoadInstrumentation

            heroImageView.visibility = View.VISIBLE
            burntInImageView.visibility = View.GONE
            vignetteView.visibility = View.VISIBLE

            // Loading goes through an interceptor that reports the URL, elapsed time and size to
            // analytics as a home-screen banner load.
            PicassoProvider.with(context)
                .load(hero.uri,
                    onLoadImage(imageLoadInstrumentation))
                .into(heroImageView)
        } else if (style is Hero.Style.BurntIn) {
            // INVISIBLE rather than GONE keeps the hero view's space in the layout while the
            // burnt-in image is shown.
            heroImageView.visibility = View.INVISIBLE
            burntInImageView.visibility = View.VISIBLE
            vignetteView.visibility = View.GONE

            PicassoProvider.with(context)
                .load(hero.uri)
                .into(burntInImageView)
        }
    }

    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor = object : PicassoImageLoadInterceptor() {
        override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
            analytics.onLoadImage(
                category = "home_performance",
                location = "showcase_banner_square",
                type = ImageLoadInstrumentation.Location.Banner,
                url = url,
                elapsed = elapsedTime,
                sizeKb = sizeKb
            )
        }
    }

    private fun setUpAltText(altText: String?) {
        // The hero view's parent must be a View, otherwise this cast throws. The same alt text
        // goes on the parent and on both image views.
        val parent = heroImageView.parent as View

        parent.contentDescription = altText
        burntInImageView.contentDescription = altText
        heroImageView.contentDescription = altText
    }

}
