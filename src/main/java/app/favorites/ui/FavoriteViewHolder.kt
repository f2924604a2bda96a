/*
 * Base RecyclerView holder that toggles an item's favorite state with a click-driven pulse
 * animation and shows the item's image through Coil. onUpdate stores the bound FavoriteableAdapter
 * and syncs the badge and dimmer views to its isFavorited() value. A click picks the favorite or
 * unfavorite animation from that value. The animation's end applies the new visibility and reports
 * the item to the FavoriteClickListener. Both animations are built once at construction and reused
 * for every click, and until onUpdate binds an adapter, clicks start no animation.
 */
package app.favorites.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.collection.base.StateListener
import app.resources15.Anim
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import logging.Logger2
import onboarding.favorites2.FavoriteableAdapter

abstract class FavoriteViewHolder(itemView: View, private val favoriteableOnClickListener: FavoriteClickListener) :
        RecyclerView.ViewHolder(itemView), StateListener {

    interface FavoriteClickListener {
        fun onFavoriteClicked(show: FavoriteableItem)
    }

    /**
     * Set only by onUpdate. While it is null, clicks start nothing and no item is reported.
     */
    private var viewModel: FavoriteableAdapter? = null

    /**
     * Handle of the pending image request, kept so the next loadImage call can cancel it before a
     * recycled holder shows a stale image.
     */
    private var imageDisposable: coil.request.Disposable? = null

    init {
        // Runs at construction, so the click listener and both Animation objects exist before any
        // binding.
        setupClickListener()
    }


    private fun createFavoriteAnimation(): Animation {
        return AnimationUtils.loadAnimation(
                itemView.context,
                Anim.pulse
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    updateFavoriteState(true)
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {
                    // withStartAction makes the dimmer visible at alpha 0 first, so it fades in
                    // from fully transparent rather than popping in.
                    itemView.findViewById<View>(ViewIds.dimmer_view)?.run {
                        animate()
                                .withStartAction {
                                    visibility = View.VISIBLE
                                    alpha = 0f
                                }
                                .alpha(1f).start()
                    }
                }
            })
        }
    }

    private fun createUnfavoriteAnimation(): Animation {
        return AnimationUtils.loadAnimation(itemView.context, Anim.pulse_fade_out)
                .apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation) {
                            updateFavoriteState(false)
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationStart(animation: Animation) {
                            itemView.findViewById<View>(ViewIds.dimmer_view)?.run {
                                // The dimmer becomes INVISIBLE only after its fade to alpha 0
                                // completes.
                                animate()
                                        .withEndAction {
                                            visibility = View.INVISIBLE
                                        }
                                        .alpha(0f).start()
                            }

                        }
                    })
                }
    }

    private fun setupClickListener() {
        val favoriteAnimation = createFavoriteAnimation()
        val unfavoriteAnimation = createUnfavoriteAnimation()

        itemView.setOnClickListener { v ->
            onItemClick(unfavoriteAnimation, favoriteAnimation, v)
        }
    }

    private fun onItemClick(
        unfavoriteAnimation: Animation,
        favoriteAnimation: Animation,
        v: View
    ) {
        ViewInstrumentation.onViewClick(v)
        itemView.findViewById<View>(ViewIds.fav_badge)?.apply {
            // A click is ignored while the badge's animation has started but not ended, so a tap
            // mid-pulse cannot start the opposite animation or report the item twice.
            val animationBlocked = animation?.hasStarted() == true && animation?.hasEnded() == false
            if (!animationBlocked) {
                viewModel?.apply {
                    // The direction comes from the adapter's state, not from badge visibility. For
                    // example, isFavorited() true starts the fade-out animation, whose end calls
                    // updateFavoriteState(false).
                    val isFavorite = isFavorited()
                    // Detaches any finished animation still held by the badge before attaching the
                    // next one.
                    clearAnimation()
                    if (isFavorite) {
                        startAnimation(unfavoriteAnimation)
                    } else {
                        startAnimation(favoriteAnimation)
                    }
                }
            }
        }
    }

    /**
     * Updates the visibility of the favorite image for this item.
     * Additionally calls the favorite click listener passed in through the ctor.
     * @param isFavorite Indicates whether or not this item is favorited.
     */
    private fun updateFavoriteState(isFavorite: Boolean) {
        applyFavoriteVisibility(isFavorite)
        // The listener gets the item, not the new state, and only after the animation has ended.
        // Nothing is reported if getItem() returns null.
        viewModel?.getItem()?.run {
            favoriteableOnClickListener.onFavoriteClicked(this)
        }
    }

    /**
     * Applies the final look without animation. Both binding and the animation ends use it, so the
     * dimmer's alpha is set here to the same value the fades would leave.
     */
    private fun applyFavoriteVisibility(isFavorite: Boolean) {
        itemView.findViewById<View>(ViewIds.fav_badge)?.apply {
            if (isFavorite) {
                visibility = View.VISIBLE
            } else {
                visibility = View.INVISIBLE
            }
        }
        itemView.findViewById<View>(ViewIds.dimmer_view)?.apply {
            if (isFavorite) {
                this.alpha = 1f
                visibility = View.VISIBLE
            } else {
                this.visibility = View.INVISIBLE
                this.alpha = 0f
            }
        }
    }

    /**
     * A ViewModel of any other type leaves the previously stored adapter in place and only logs a
     * warning.
     */
    override fun onUpdate(viewModel: ViewModel) {
        (viewModel as? FavoriteableAdapter)?.run {
            this@FavoriteViewHolder.viewModel = this
            // Binding restores the visuals directly, so a recycled holder shows the new item's
            // state without replaying an animation.
            applyFavoriteVisibility(isFavorited())
        } ?:
            Logger2.AppLogger.warn("Unrecognized viewModel type. Expected: ${FavoriteableAdapter::class.java.name}, but received: ${viewModel::class.java.name}")
    }

    /**
     * Coil target that can route the start, error and success images to different ImageViews.
     * onStart and onError ignore the supplied drawable and set the fixed resource instead.
     */
    class ImageLoadListener(
            private val startView: ImageView,
            private val startImageRes: Int,
            private val errorView: ImageView,
            private val errorImageRes: Int,
            private val successView: ImageView
    ) : coil.target.Target {

        override fun onError(drawable: Drawable?) {
            errorView.setImageResource(errorImageRes)
        }

        override fun onStart(drawable: Drawable?) {
            startView.setImageResource(startImageRes)
        }

        override fun onSuccess(drawable: Drawable?) {
            successView.setImageDrawable(drawable)
        }
    }

    protected fun loadImage(favoriteImage: Uri?) {
        // Both null and Uri.EMPTY skip the request and show the gray color.
        val isValidUri = favoriteImage != null && favoriteImage != Uri.EMPTY
        itemView.findViewById<ImageView>(ViewIds.fav_show_image)?.apply {
            // Cancelling before the branch means an invalid uri also stops an earlier request from
            // overwriting the gray placeholder.
            imageDisposable?.dispose()
            if (isValidUri) {
                val request = coil.request.ImageRequest.Builder(context)
                        .data(favoriteImage)
                        .target(ImageLoadListener(
                            startView = this,
                            startImageRes = android.R.color.darker_gray,
                            errorView = this,
                            errorImageRes = android.R.color.darker_gray,
                            successView = this
                        )).build()
                // enqueue loads asynchronously, and its Disposable is kept for cancellation on the
                // next call.
                imageDisposable = coil.Coil.imageLoader(context).enqueue(request)
            } else {
                setImageResource(android.R.color.darker_gray)
            }
        }
    }
}
