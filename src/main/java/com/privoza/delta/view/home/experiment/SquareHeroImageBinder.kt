/*
 * Binds a showcase hero to one of two image views according to its style. A vignette hero loads
 * its square image into heroImageView, reports the load time and shows the vignette overlay. A
 * burnt-in hero loads its uri into burntInImageView with no reporting and hides the vignette. Alt
 * text is copied to both images and their container before either style is handled.
 */
package com.privoza.delta.view.home.experiment

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.HeroImageBinder
import com.privoza.delta.home.showcase.viewmodel.Hero
import com.privoza.delta.inject.getAppComponent
import okhttp3.Interceptor

class SquareHeroImageBinder(
    private val context: Context,
    private val heroImageView: ImageView,
    private val burntInImageView: ImageView,
    private val vignetteView: View
) : HeroImageBinder {

    override fun bind(hero: Hero) {
        setUpAltText(hero.altText)

        when (hero.style) {
            is Hero.Style.Vignette -> {
                val instrumentation = context.getAppComponent().imageLoadInstrumentation
                with(heroImageView) {
                    visibility = View.VISIBLE
                    // The interceptor built by onLoadImage reports each load's time and size. The
                    // fallback drawable shows both while the image loads and if loading fails.
                    PicassoProvider.with(context)
                        .load(hero.squareImage, onLoadImage(instrumentation))
                        .placeholder(R.drawable.ic_squareimage_fallback)
                        .error(R.drawable.ic_squareimage_fallback)
                        .into(this)
                }

                burntInImageView.visibility = View.GONE
                vignetteView.visibility = View.VISIBLE
            }
            is Hero.Style.BurntIn -> {
                with(heroImageView) {
                    // INVISIBLE, unlike GONE, keeps heroImageView's space in the layout while the
                    // burnt-in image is shown.
                    visibility = View.INVISIBLE
                }

                with(burntInImageView) {
                    visibility = View.VISIBLE

                    PicassoProvider.with(context).load(hero.uri)
                        .placeholder(R.drawable.ic_squareimage_fallback)
                        .error(R.drawable.ic_squareimage_fallback)
                        .into(this)
                }

                vignetteView.visibility = View.GONE
            }
        }
    }

    /**
     * Each load through this interceptor is reported under fixed names for the showcase banner,
     * passing on the URL, the elapsed time and a size in KB that may be null.
     */
    private fun onLoadImage(analytics: ImageLoadInstrumentation): Interceptor {
        return object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                analytics.onLoadImage(
                    "home_performance",
                    "showcase_banner",
                    ImageLoadInstrumentation.Location.Banner,
                    url,
                    elapsedTime,
                    sizeKb
                )
            }
        }
    }

    private fun setUpAltText(altText: String?) {
        // This content description is the same as the heroImageView and burntInImageView
        val heroImageContainer = heroImageView.parent as View
        heroImageContainer.contentDescription = altText

        burntInImageView.contentDescription = altText
        heroImageView.contentDescription = altText
    }
}
