/*
 * A RecyclerView holder that shows a favoriteable item's title, thumbnail, favorite badge and
 * dimmer overlay, and flips the favorite state when the row is tapped. A tap starts an animation
 * on the badge. Only when that animation ends is the item's flag changed and the click listener
 * told, so the state change follows the visual one. Binding resets the views to the item's current
 * state and clears any badge animation still running. Thumbnails load through Picasso, which then
 * notifies the weakly held ImageReadyListeners whether the load succeeds or fails.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.squareup.picasso.Callback

import java.lang.ref.WeakReference

/**
 * The backgroundImageFixedWidth value is the width requested for every thumbnail this holder
 * loads.
 */
open class FavoriteableViewHolderRedesign(itemView: View,
                                          private val favoriteableOnClickListener: FavoriteableItemClickListener,
                                          private val backgroundImageFixedWidth: Int) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the first bind, so a tap before binding starts no animation.
     */
    private var favoriteableItem : FavoriteableRecyclerViewItem? = null
    // The item whose badge animation was started by a tap; the end callback toggles that item.
    private var animatingItem : FavoriteableRecyclerViewItem? = null

    private val favShowTitle: TextView? = itemView.findViewById(R.id.fav_show_title)

    /**
     * Held weakly, so a listener that has been collected is skipped when an image finishes.
     */
    private val listeners = mutableListOf<WeakReference<ImageReadyListener>>()

    init {
        initOnClickListener()
    }

    /**
     * Returns the holder so that several listeners can be added in one chained call.
     */
    fun addListener(listener: ImageReadyListener): FavoriteableViewHolderRedesign {
        listeners.add(WeakReference(listener))
        return this
    }

    open fun bind(favoriteableItem: FavoriteableRecyclerViewItem){
        // Ends a badge animation still running for the previous item; its end callback applies
        // to the item it started for.
        itemView.findViewById<View>(R.id.fav_badge)?.clearAnimation()
        this.favoriteableItem = favoriteableItem
        updateUiWithoutAnimation(favoriteableItem.isFavorited)
        favShowTitle?.text = favoriteableItem.getTitle()
        loadThumbnailWithPlaceholderAndError(favoriteableItem.getBackgroundImageUrl())
    }

    protected fun loadThumbnailWithPlaceholderAndError(backgroundImageUrl: String) {
        val uri = createImageUri(backgroundImageUrl, backgroundImageFixedWidth)
        // A blank URL or a non-positive width leaves the built string empty, so Picasso is skipped
        // and only the placeholder color is set.
        val isUriValid = uri != Uri.EMPTY
        itemView.findViewById<ImageView>(R.id.fav_show_image)
            ?.let { imageView ->
                val placeholderResId = R.color.onboarding_favorite_item_placeholder
                if (isUriValid) {
                    // The same color serves as placeholder and error image, so a failed load looks
                    // the same as a load still in progress.
                    PicassoProvider.with(imageView.context).load(uri)
                            .placeholder(placeholderResId)
                            .error(placeholderResId)
                            .into(imageView, ListenerCallback(listeners))
                } else {
                    imageView.setImageResource(placeholderResId)
                }
            }
    }

    /**
     * Picks the sizing from the dimensions that are above their zero constants: both gives an
     * exact size, width alone gives a fixed width, height alone gives a fixed height, and neither
     * gives an empty string. Each result is requested as WebP; for example, width 300 with the
     * default height takes the fixed-width branch.
     */
    protected fun createImageUri(url: String, width: Int = ZERO_WIDTH, height: Int = ZERO_HEIGHT): Uri {
        val uri = StringBuilder()
        if (url.isNotBlank()) {
            val isWidthValid = width > ZERO_WIDTH
            val isHeightValid = height > ZERO_HEIGHT
            when {
                isWidthValid && isHeightValid -> uri.append(ImageUrl.exactSize(url, width, height).asWebP().url)
                isWidthValid -> uri.append(ImageUrl.fixedWidth(url, width).asWebP().url)
                isHeightValid -> uri.append(ImageUrl.fixedHeight(url, height).asWebP().url)
            }
        }
        return Uri.parse(uri.toString())
    }

    private fun initOnClickListener(){
        // Both animations are built once per holder and reused on every tap, and each carries the
        // listener that finishes the toggle.
        val creatingFavoriteAnimation = createFavoriteAnimation()
        val creatingUnfavoriteAnimation = createUnfavoriteAnimation()
        itemView.setOnClickListener(){
            itemView.findViewById<View>(R.id.fav_badge)?.run {
                // With no animation attached, hasStarted falls back to false and the check reads
                // as not running. A tap while an animation is started but not yet ended is
                // ignored, so each toggle comes from one finished animation.
                val isAnimationNotRunning = !(this.animation?.hasStarted() ?:false) || this.animation?.hasEnded() ?: true
                if (isAnimationNotRunning){
                    favoriteableItem?.also { item ->
                        this.clearAnimation()
                        animatingItem = item
                        // takeIf yields null for an item that is not favorited, so the elvis
                        // starts the favorite pulse. A favorited item plays the fade-out instead.
                        this.takeIf { item.isFavorited }?.startAnimation(creatingUnfavoriteAnimation)
                            ?: this.startAnimation(creatingFavoriteAnimation)
                    }
                }
            }
        }
    }

    private fun createFavoriteAnimation(): Animation{
        return AnimationUtils.loadAnimation(itemView.context, R.anim.pulse).apply {
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    //Update views
                    onAnimationEnd(true)
                }

                override fun onAnimationStart(animation: Animation) {
                    itemView.findViewById<View>(R.id.dimmer_view)?.run {
                        // The dimmer is reset to transparent and visible before it fades in to
                        // full opacity.
                        animate().withStartAction {
                            visibility = View.VISIBLE
                            alpha = 0f
                        }.alpha(1f).start()
                    }
                }
            })
        }
    }

    private fun createUnfavoriteAnimation(): Animation{
        return AnimationUtils.loadAnimation(itemView.context, R.anim.pulse_fade_out).apply {
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    //Update views
                    onAnimationEnd(false)
                }

                override fun onAnimationStart(animation: Animation) {
                    itemView.findViewById<View>(R.id.dimmer_view)?.run {
                        // The dimmer is hidden only after its fade to transparent completes.
                        animate().withEndAction {
                            visibility = View.INVISIBLE
                        }.alpha(0f).start()
                    }
                }
            })
        }
    }

    private fun onAnimationEnd(isFavorited: Boolean){
        // Falls back to the bound item when no tap was recorded, and clears the record so a stale
        // item is not toggled twice.
        val animated = animatingItem ?: favoriteableItem
        animatingItem = null
        // The badge is redrawn only while the tapped item is still the one bound here.
        if (animated === favoriteableItem) {
            updateUiWithoutAnimation(isFavorited)
        }
        // The flag is set and the listener called even when the holder has since been bound to
        // another item.
        animated?.run {
            this.isFavorited = isFavorited
            favoriteableOnClickListener.onClick(this)
        }
    }

    /**
     * Badge and dimmer are shown together for a favorited item and hidden together otherwise. The
     * dimmer's alpha is reset to match, so the next fade starts from a known value.
     */
    private fun updateUiWithoutAnimation(isFavorited: Boolean){
        itemView.findViewById<View>(R.id.fav_badge)?.run {
            if (isFavorited) {
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }

        itemView.findViewById<View>(R.id.dimmer_view)?.run {
            if (isFavorited) {
                alpha = 1f
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
                alpha = 0f
            }
        }
    }

    interface FavoriteableItemClickListener {
        /**
         * Called after the item's isFavorited has already been set to its new value.
         */
        fun onClick(favoriteableItem: FavoriteableRecyclerViewItem)
    }

    internal class ListenerCallback(private val listeners: List<WeakReference<ImageReadyListener>>) : Callback {
        /**
         * Success and error both call onImageReady, so listeners hear when the load finishes
         * either way.
         */
        override fun onSuccess() {
            listeners.forEach { it.get()?.onImageReady() }
        }

        override fun onError(e: Exception) {
            listeners.forEach { it.get()?.onImageReady() }
        }
    }
}
