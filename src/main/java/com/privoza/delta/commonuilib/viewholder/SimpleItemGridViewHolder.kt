/*
 * Binds an item into a grid cell with a title and a remote thumbnail, and reports clicks with the
 * item and index from the latest bind. setItem stores the item, sets the title, cancels any
 * earlier thumbnail load and starts a Coil request whose target switches between placeholder,
 * error and loaded drawables. When logo embedding is enabled and the item has a network logo, the
 * request also applies logo and vignette transformations. Subclasses can change the title and the
 * placeholder and error drawables.
 */
package com.privoza.delta.commonuilib.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.imageutil.CommonVignetteTransformationProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.imageutil.NetworkLogoTransformation
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.AdsFreeItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.ThumbnailHolderItem
import com.privoza.delta.network.model.shared.item.VideoItem

import coil.Coil

import app.ui.instrumentation.ViewInstrumentation

import coil.request.Disposable
import coil.request.ImageRequest

import coil.target.Target

open class SimpleItemGridViewHolder(
        itemView: View,
        private val targetImageWidth: Int,
        private val embedNetworkLogo: Boolean,
        private val listener: OnItemClickedListener? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Receives the bound item and the index passed to the most recent setItem call.
     */
    interface OnItemClickedListener {
        fun onItemClicked(item: AbstractItem, selectedIndex: Int)
    }

    private val thumbnailImageView: ImageView = itemView.findViewById(R.id.image_thumbnail)
    private val titleTextView: TextView = itemView.findViewById(R.id.text_title)

    /**
     * With base and pbase both 1, getFraction returns the fraction as written in the resource.
     */
    private val networkLogoAlpha: Float = itemView.resources.getFraction(
            R.fraction.network_logo_alpha,
            1,
            1
    )
    private val networkLogoScale: Float = itemView.resources.getFraction(
            R.fraction.network_logo_scale,
            1, 1
    )
    private val networkLogoPadding: Int = itemView.resources.getDimensionPixelSize(R.dimen.network_logo_edge_distance)

    /**
     * Shown while a thumbnail loads and after recycling; errorDrawable falls back to it unless
     * overridden.
     */
    @get:DrawableRes
    protected open val placeholderDrawable: Int
        get() = R.drawable.translucent_placeholder_black

    @get:DrawableRes
    protected open val errorDrawable: Int
        get() = placeholderDrawable

    /**
     * Stays null until the first setItem, so clicks before binding do nothing.
     */
    var item: AbstractItem? = null
    private var selectedItemIndex: Int = 0
    /**
     * Kept so a rebind can cancel the previous load before it writes an old image into this reused
     * view.
     */
    private var thumbnailRequest: Disposable? = null
    /**
     * Stored on every bind for subclasses; nothing in this class reads it.
     */
    protected var userAuthorized: Boolean = false

    init {
        // The listener reads item and selectedItemIndex at click time, so it reports the latest
        // bind.
        itemView.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            listener?.apply {
                item?.let {
                    onItemClicked(it, selectedItemIndex)
                }
            }
        }
    }

    protected open fun getTitle(): CharSequence {
        return getTitle(item) ?: ""
    }

    open fun setItem(item: AbstractItem, selectedItemIndex: Int, userAuthorized: Boolean) {
        this.item = item
        this.userAuthorized = userAuthorized
        // The title is set before the index is stored; getTitle may be overridden, and this call
        // uses the overridable version.
        ViewInstrumentation.setTextCharSequence(titleTextView, getTitle())
        this.selectedItemIndex = selectedItemIndex

        // Thumbnail
        thumbnailRequest?.dispose()
        thumbnailRequest = null
        // The URL comes only from ThumbnailHolderItem and the logo only from AdsFreeItem. A
        // missing or empty URL shows the error drawable without a request, which leaves
        // thumbnailRequest null.
        val imageUrl = (item as? ThumbnailHolderItem)?.rawThumbnail
        val networkLogo = (item as? AdsFreeItem)?.networkLogo
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            loadThumbnailAndNetworkLogo(rawImageUrl = imageUrl, networkLogo = networkLogo)
        } else {
            thumbnailImageView.setImageResource(errorDrawable)
        }
    }

    /**
     * Resets the thumbnail, its content description and the title to their unbound state.
     */
    open fun onRecycled() {
        thumbnailImageView.setImageResource(placeholderDrawable)
        thumbnailImageView.contentDescription = null
        ViewInstrumentation.setTextCharSequence(titleTextView, null)
    }

    /**
     * Item types other than these four give an empty title.
     */
    private fun getTitle(item: AbstractItem?) = when (item) {
        is VideoItem -> item.name
        is ShowItem -> item.name
        is SeasonItem -> item.name
        is CategoryItem -> item.name
        else -> ""
    }

    private fun loadThumbnailAndNetworkLogo(rawImageUrl: String, networkLogo: String?) {

        // The raw URL is turned into a WebP request at targetImageWidth pixels wide before
        // loading.
        val imageUrl = ImageUrl.FixedWidthImage(rawImageUrl, targetImageWidth)
                .asWebP()
                .url

        val imageRequestBuilder = ImageRequest.Builder(thumbnailImageView.context)
                .data(imageUrl)
                .target(object : Target {

                    // The placeholder Coil passes is ignored. This holder's own drawable resources
                    // are used, so subclass overrides apply.
                    override fun onStart(placeholder: Drawable?) {
                        thumbnailImageView.setImageResource(placeholderDrawable)
                    }

                    override fun onError(error: Drawable?) {
                        thumbnailImageView.setImageResource(errorDrawable)
                    }

                    override fun onSuccess(result: Drawable) {
                        thumbnailImageView.setImageDrawable(result)
                    }
                })

        // The logo and vignette transformations are added only together, logo first. Otherwise the
        // thumbnail loads unchanged.
        if (embedNetworkLogo && networkLogo != null && networkLogo.isNotEmpty()) {
            val transformation = NetworkLogoTransformation(
                    url = networkLogo,
                    padding = networkLogoPadding,
                    alpha = networkLogoAlpha,
                    scale = networkLogoScale,
                    context = itemView.context
            )

            val transformations = CommonVignetteTransformationProvider
                    .fromResources(itemView.resources)
                    .getVignetteTransformationForCollectionItemType { Unit }

            imageRequestBuilder.transformations(transformation, transformations)
        }

        val request = imageRequestBuilder.build()

        // enqueue starts the load asynchronously, and the returned Disposable is kept for
        // cancelling on the next bind.
        thumbnailRequest = Coil.imageLoader(thumbnailImageView.context)
                .enqueue(request)
    }

    /**
     * Does nothing for a null context. The request has no target, so this holder shows nothing
     * from it, and the returned Disposable is dropped.
     */
    open fun loadImage(context: Context?, url: String?) {
        context?.let {
            ImageRequest.Builder(it)
                    .data(url)
                    .build()
                    .apply {
                        Coil.imageLoader(it)
                                .enqueue(this)
                    }
        }
    }
}
