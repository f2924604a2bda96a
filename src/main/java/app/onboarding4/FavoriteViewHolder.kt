/*
 * Shows one favoriteable item in a RecyclerView cell and lets the user toggle it with a click.
 * bind stores the item, sets the badge and dimmer overlay, writes the title, and starts a Coil
 * load of a width-sized WebP background image. A click plays a pulse animation on the badge. When
 * that animation ends, the holder flips the item's isFavorited flag, redraws the badge and reports
 * the item to the OnFavoriteClickListener. Image results are also passed, through weak references,
 * to any FavoritesListener added with addListener.
 */
package app.onboarding4

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources15.AnimResources
import app.resources15.ColorResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import coil.request.Disposable
import coil.request.ImageRequest
import java.lang.ref.WeakReference

/**
 * imageWidth is passed as the requested pixel width for every background image this holder loads.
 */
open class FavoriteViewHolder(
    itemView: View,
    private val favoriteableOnClickListener: OnFavoriteClickListener,
    private val imageWidth: Int,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is the item from the latest bind, read by the click path and setFavoriteState; while it
     * is null, clicks start no animation and change nothing.
     */
    private var boundItem: FavoriteableItemHolder? = null

    /**
     * This handle belongs to the in-flight Coil request, so a recycled holder can cancel the
     * previous item's load before starting a new one.
     */
    private var imageDisposable: Disposable? = null

    init {
        // Both Animation objects are built once per holder here and reused for every later bind
        // and click.
        setupClickListener()
    }

    /**
     * Weak references let a listener be collected while the holder still exists; cleared entries
     * are skipped when notifying.
     */
    private val listeners: MutableList<WeakReference<FavoritesListener>> = mutableListOf()

    private val titleView: TextView? = itemView.findViewById(ViewIds.fav_show_title)

    /**
     * Returns this so calls can be chained.
     */
    fun addListener(listener: FavoritesListener): FavoriteViewHolder {
        listeners.add(WeakReference(listener))
        return this
    }

    /**
     * INVISIBLE keeps the badge's layout space. The dimmer's alpha is set with its visibility, so
     * the fade animations later start from a known value.
     */
    private fun setFavoriteBadgeVisibility(isVisible: Boolean) {
        itemView.findViewById<View?>(ViewIds.fav_badge)?.let {
            if (isVisible) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        itemView.findViewById<View?>(ViewIds.dimmer_view)?.let {
            if (isVisible) {
                it.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                }
            } else {
                it.apply {
                    visibility = View.INVISIBLE
                    alpha = 0f
                }
            }
        }
    }

    /**
     * Favorite state is applied with no animation here; animations only run from clicks.
     */
    open fun bind(favoriteableItem: FavoriteableItemHolder) {
        boundItem = favoriteableItem
        setFavoriteBadgeVisibility(favoriteableItem.isFavorited)
        titleView?.let { ViewInstrumentation.setTextCharSequence(it, favoriteableItem.name) }

        loadBackgroundImage(favoriteableItem.portraitBackgroundUrl)
    }

    /**
     * A blank url, or a width and height that are both zero or less, leaves the string empty.
     * Example: width 300 and height 0 takes the fixed-width branch and gives a 300-wide WebP URL;
     * width 300 and height 200 gives the exact-size URL.
     */
    protected fun createImageUri(url: String, width: Int = 0, height: Int = 0): Uri {
        return buildString {
            if (url.isNotBlank()) {
                when {
                    width > 0 && height > 0 -> {
                        val exactUrl = ImageUrl.exactSize(
                            url,
                            width,
                            height
                        )
                        append(exactUrl.asWebP().url)
                    }

                    width > 0 ->
                        append(ImageUrl.fixedWidth(url, width).asWebP().url)

                    height > 0 ->
                        append(ImageUrl.fixedHeight(url, height).asWebP().url)
                }
            }
        }.let { Uri.parse(it) }
    }

    protected fun loadBackgroundImage(backgroundImageUrl: String) {
        val request = createImageUri(
            backgroundImageUrl,
            width = imageWidth
        )
        // Only width is passed, so a blank URL or an imageWidth of zero or less produces the empty
        // Uri and shows the placeholder.
        val hasImage = request != Uri.EMPTY

        itemView.findViewById<ImageView?>(ViewIds.fav_show_image)?.let { imageView ->
            val loadstartdrawable =
                ColorResources.onboarding_favorite_item_placeholder
            // Cancelling first keeps a slow earlier request from putting the previous item's image
            // into this recycled view.
            imageDisposable?.dispose()
            imageDisposable = null
            // The same ImageView and the placeholder colour are passed as the start, error and
            // success targets.
            if (hasImage) {
                val listener = FavoriteImageCallback(
                    imageView,
                    loadstartdrawable,
                    imageView,
                    loadstartdrawable,
                    viewHolder = this,
                    imageView,
                    this
                )
                val imageRequest = ImageRequest.Builder(imageView.context).data(request).target(listener).build()
                imageDisposable = coil.Coil.imageLoader(imageView.context).enqueue(imageRequest)
            } else {
                imageView.setImageResource(loadstartdrawable)
            }
        }
    }

    /**
     * Coil target that shows the placeholder resource on start and the error resource on failure.
     * On failure or success it notifies each live FavoritesListener; onStart does not notify.
     */
    class FavoriteImageCallback constructor(
        private val loadstart: ImageView,
        private val loadStartResource: Int,
        private val error: ImageView,
        private val errorResourceId: Int,
        private val viewHolder: FavoriteViewHolder,
        private val success: ImageView,
        button: FavoriteViewHolder
    ) : coil.target.Target {
        override fun onStart(drawable: Drawable?) {
            loadstart.setImageResource(loadStartResource)
        }

        override fun onError(drawable: Drawable?) {
            error.setImageResource(errorResourceId)

            viewHolder.listeners.forEach {
                it.get()?.onImageStateChanged()
            }
        }

        override fun onSuccess(drawable: Drawable) {
            success.setImageDrawable(drawable)

            viewHolder.listeners.forEach {
                it.get()?.onImageStateChanged()
            }
        }
    }

    /**
     * Plays the pulse animation on the badge while the dimmer fades from 0 to 1. Only when the
     * pulse ends is the item marked favorited and reported.
     */
    private fun createFavoriteAnimation(): Animation =
        AnimationUtils.loadAnimation(itemView.context, AnimResources.pulse).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    itemView.findViewById<View?>(ViewIds.dimmer_view)?.let { dimmerView ->
                        dimmerView.animate()
                            .withStartAction {
                                dimmerView.apply {
                                    visibility = View.VISIBLE
                                    alpha = 0f
                                }
                            }
                            .alpha(1f)
                            .start()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // no impl
                }

                override fun onAnimationEnd(animation: Animation) {
                    setFavoriteState(true)
                }
            })
        }

    /**
     * Mirror of the favorite animation: the dimmer fades to 0 and is hidden after the fade, then
     * the item is marked unfavorited.
     */
    private fun createUnfavoriteAnimation(): Animation =
        AnimationUtils.loadAnimation(itemView.context, AnimResources.pulse_fade_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    itemView.findViewById<View?>(ViewIds.dimmer_view)?.let { dimmerView ->
                        dimmerView.animate()
                            .withEndAction { dimmerView.visibility = View.INVISIBLE }
                            .alpha(0f)
                            .start()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // no impl
                }

                override fun onAnimationEnd(animation: Animation) {
                    setFavoriteState(false)
                }
            })
        }

    /**
     * The listener is called only when an item is bound, and always after the flag has been
     * updated.
     */
    private fun setFavoriteState(isFavorited: Boolean) {
        setFavoriteBadgeVisibility(isFavorited)
        boundItem?.let {
            it.isFavorited = isFavorited
            favoriteableOnClickListener.onFavoriteClick(it)
        }
    }

    private fun setupClickListener() {
        val favoriteAnimation: Animation = createFavoriteAnimation()
        val unfavoriteAnimation: Animation = createUnfavoriteAnimation()

        itemView.setOnClickListener { view ->
            onItemClicked(
                view = view,
                unfavoriteAnimation = unfavoriteAnimation,
                favoriteAnimation = favoriteAnimation
            )
        }
    }

    private fun onItemClicked(
        unfavoriteAnimation: Animation,
        favoriteAnimation: Animation,
        view: View
    ) {
        ViewInstrumentation.trackViewClick(view)

        // A click is ignored while a badge animation is running. Example: with no animation,
        // hasStarted falls back to false and the click proceeds; mid-pulse, started is true and
        // ended is false, so the click is dropped.
        itemView.findViewById<View?>(ViewIds.fav_badge)?.let { f_view ->
            val hasAnimationStarted = f_view.animation?.hasStarted() ?: false
            val hasAnimationEnded = f_view.animation?.hasEnded() ?: true

            if (!hasAnimationStarted || hasAnimationEnded) {
                boundItem?.let { item ->
                    f_view.clearAnimation()
                    // Picks the animation from the current flag, so a favorited item plays the
                    // unfavorite fade and the reverse.
                    val animation = when {
                        item.isFavorited -> unfavoriteAnimation
                        else -> favoriteAnimation
                    }
                    f_view.startAnimation(animation)
                }
            }
        }
    }

    interface OnFavoriteClickListener {
        fun onFavoriteClick(favoriteableItem: FavoriteableItemHolder)
    }
}
