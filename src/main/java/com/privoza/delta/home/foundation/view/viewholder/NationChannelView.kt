/*
 * Renders a channel card as an icon laid over a background image, both loaded from a
 * CategoryCollectionItemViewModel with Coil. Each bind call cancels the request it stored on the
 * previous call before enqueuing a new one, so a reused view never shows a stale image. The
 * background load also registers, through InterceptorHub, a timing interceptor keyed by the
 * background uri, whose measurements go to ImageLoadInstrumentation. One shared fallback drawable
 * is shown while loading, on error and when the background uri is missing.
 */
package com.privoza.delta.home.foundation.view.viewholder

import com.privoza.delta.analytics.ImageLoadInstrumentation
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.interceptor.InterceptorHub
import app.network.TimingInterceptor
import okhttp3.Interceptor
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds
import com.privoza.delta.home.category.CategoryCollectionItemViewModel

/**
 * Hosts a channel card of an icon over a background image, inflated from one layout and bound from
 * a CategoryCollectionItemViewModel.
 */
class NationChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot set to true the layout is added to this ConstraintLayout, and the child
     * lookups below search that attached hierarchy.
     */
    private val itemView = LayoutInflater.from(context).inflate(
        LayoutIds.item_nation_channel_image, this, true
    )

    private val backgroundImage = itemView.findViewById<ImageView>(ViewIds.channel_background)
    private val iconImage = itemView.findViewById<ImageView>(ViewIds.channel_icon)
    /**
     * Holds the in-flight Coil request for the icon so the next bindIcon call can dispose it
     * before loading another uri.
     */
    private var iconRequest: coil.request.Disposable? = null
    private var backgroundRequest: coil.request.Disposable? = null

    internal fun bindIcon(viewModel: CategoryCollectionItemViewModel) {

        val imageView = iconImage
        val file = viewModel.imageUri
        iconRequest?.dispose()
        iconRequest = null
        // The icon starts hidden and is shown only for a usable uri, so a null or Uri.EMPTY
        // imageUri leaves it GONE with no request.
        imageView.visibility = View.GONE

        if (file != null && file != Uri.EMPTY) {
            imageView.visibility = View.VISIBLE
            val request: coil.request.ImageRequest = coil.request.ImageRequest.Builder(imageView.context)
                .data(file)
                .target(object : coil.target.Target {
                    override fun onSuccess(success: Drawable) {
                        imageView.setImageDrawable(success)
                    }

                    override fun onError(error: Drawable?) {
                        imageView.setImageResource(fallbackThumbnailRes)
                    }

                    // The fallback drawable acts as the placeholder while loading, matching what
                    // onError shows if the load fails.
                    override fun onStart(placeholder: Drawable?) {
                        imageView.setImageResource(fallbackThumbnailRes)
                    }
                })
                .build()

            iconRequest = coil.Coil.imageLoader(imageView.context).enqueue(request)
        }
    }

    internal fun bindBackground(viewModel: CategoryCollectionItemViewModel, analytics: ImageLoadInstrumentation) {

        val imageView = backgroundImage
        val file = viewModel.backgroundImage
        backgroundRequest?.dispose()
        backgroundRequest = null

        // Unlike the icon, the background stays visible; a null or empty uri takes the else branch
        // and shows the fallback drawable directly.
        if (file != null && file != Uri.EMPTY) {

            val request: coil.request.ImageRequest = coil.request.ImageRequest.Builder(imageView.context)
                .data(file)
                .target(object : coil.target.Target {
                    override fun onSuccess(success: Drawable) {
                        imageView.setImageDrawable(success)
                    }

                    override fun onError(error: Drawable?) {
                        imageView.setImageResource(fallbackThumbnailRes)
                    }

                    override fun onStart(placeholder: Drawable?) {
                        imageView.setImageResource(fallbackThumbnailRes)
                        // The interceptor is registered when the load starts, keyed by this
                        // background uri, so timing for that fetch can be reported to analytics.
                        InterceptorHub.initialize(imageView.context).addInterceptor(
                            file,
                            createAnalyticsInterceptor(analytics)
                        )
                    }
                })
                .build()

            backgroundRequest = coil.Coil.imageLoader(imageView.context).enqueue(request)
            // Outline clipping is turned on only on the load path, not in the fallback branch.
            imageView.clipToOutline = true
        } else {
            imageView.setImageResource(fallbackThumbnailRes)
        }
    }

    /**
     * Builds a TimingInterceptor whose logRequest forwards the url, duration and value to
     * analytics under fixed performance labels and the Collection location.
     */
    private fun createAnalyticsInterceptor(analytics: ImageLoadInstrumentation): Interceptor =
        object : TimingInterceptor() {
            override fun logRequest(url: String, durationMs: Long, value: Long?) {
                analytics.onLoadImage(
                    "home_performance",
                    "watch_now_channels",
                    ImageLoadInstrumentation.Location.Collection,
                    url,
                    durationMs,
                    value
                )
            }
        }

    companion object {
        /**
         * One drawable shared by placeholder, error and missing-uri cases for both images.
         */
        private val fallbackThumbnailRes = DrawableRes.collection_item_thumbnail_fallback
    }
}
