/*
 * Shows a favorite badge and a dimmer over a list item's thumbnail, and lets a tap switch them
 * with an animation. bind stores the current view model and draws its state at once. A tap starts
 * a pulse when the item is not favorited, or a pulse-fade-out when it is. The animation's end
 * callback redraws the badge and dimmer statically and then passes the item to the
 * OnClickListener. animatingViewModel records which item a running animation belongs to, so a
 * rebind during the animation does not report the wrong item.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.viewholder

import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import timber.log.Timber

/**
 * Subclasses provide a layout with fav_badge, dimmer_view and fav_show_image; every lookup here
 * accepts a missing view and then skips that step.
 */
abstract class FavoriteableViewHolder(itemView: View,
                                      private val favoriteableOnClickListener: OnClickListener) : RecyclerView.ViewHolder(itemView),
        ViewHolderViewModelBindable {

    /**
     * Null until the first bind with a FavoriteableViewModel, so taps before then start nothing.
     */
    private var itemViewModel: FavoriteableViewModel? = null
    // The item whose badge animation was started by a tap; the end callback toggles that item.
    private var animatingViewModel: FavoriteableViewModel? = null

    init {
        // Animations are built once per holder and reused across binds; their listeners act on
        // the item that was tapped.
        initOnClickListener()
    }

    override fun bind(viewModel: ViewModel) {
        // Any other view model type is only logged, which keeps the previous binding and its drawn
        // state.
        if (viewModel is FavoriteableViewModel) {
            // Ends any badge animation still running for the previously bound item; its end
            // callback (which Android may post until after this bind) applies to the item it
            // started for.
            itemView.findViewById<View>(R.id.fav_badge)?.clearAnimation()
            itemViewModel = viewModel
            // Drawing the state at once stops a recycled holder from showing the previous item's
            // badge.
            updateUIWithoutAnimation(itemViewModel!!.isFavorited())
        } else {
            Timber.w("Unrecognized viewModel type. " +
                    "Expected: " + FavoriteableViewModel::class.java.name +
                    ", but received: " + viewModel.javaClass.name)
        }
    }

    protected fun loadThumbnailWithPlaceholderAndError(imageUri: Uri?) {

        // A null uri and Uri.EMPTY both get the gray fill instead of a Picasso request.
        val uriIsValid = imageUri != null && imageUri != Uri.EMPTY

        val fav_show_image = itemView.findViewById<ImageView>(R.id.fav_show_image)

        if (null != fav_show_image) {
            if (uriIsValid) {
                // Placeholder and error use the same gray, so a failed load looks the same as one
                // still loading.
                PicassoProvider.with(fav_show_image.context).load(imageUri)
                        .placeholder(android.R.color.darker_gray)
                        .error(android.R.color.darker_gray)
                        .into(fav_show_image)
            } else {
                fav_show_image.setImageResource(android.R.color.darker_gray)
            }
        }
    }

    private fun initOnClickListener() {
        val favoriteRemainIndefinitelyAnim = createFavoriteAnimation()
        val unfavoriteFadeOutAnim = createUnfavoriteAnimation()

        itemView.setOnClickListener { v ->
            val fav_badge = itemView.findViewById<View>(R.id.fav_badge)

            if (null != fav_badge) {
                // A tap is ignored only while an animation has started and not ended; a badge with
                // no animation, an unstarted one or a finished one accepts it.
                val hasAnimation = fav_badge.animation != null
                val started = hasAnimation && fav_badge.animation!!.hasStarted()
                val ended = !hasAnimation || fav_badge.animation!!.hasEnded()

                if (!started || ended) {
                    itemViewModel?.let {
                        val isFavorited = it.isFavorited()

                        // The view model is captured before the animation starts, so the end
                        // callback knows which item was tapped.
                        fav_badge.clearAnimation()
                        animatingViewModel = it

                        // Animate toward the opposite of the current favorite state
                        if (isFavorited) {
                            fav_badge.startAnimation(unfavoriteFadeOutAnim)
                        } else {
                            fav_badge.startAnimation(favoriteRemainIndefinitelyAnim)
                        }
                    }
                }
            }
        }
    }

    private fun createFavoriteAnimation(): Animation {
        val pulseAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse)

        pulseAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                val dimmer_view = itemView.findViewById<View>(R.id.dimmer_view)

                if (null != dimmer_view) {
                    // The dimmer is made visible at alpha 0 in the start action and then fades to
                    // full opacity, which keeps it from flashing at an old alpha.
                    dimmer_view.animate()
                            .withStartAction {
                                dimmer_view.visibility = View.VISIBLE
                                dimmer_view.alpha = 0f
                            }
                            .alpha(1f)
                            .start()
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // true is the state the item reaches after a favorite pulse.
                this@FavoriteableViewHolder.onAnimationEnd(true)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        return pulseAnim
    }

    private fun createUnfavoriteAnimation(): Animation {
        val pulseFadeOutAlphaAnim = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse_fade_out)

        pulseFadeOutAlphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                val dimmer_view = itemView.findViewById<View>(R.id.dimmer_view)

                if (null != dimmer_view) {
                    // The dimmer is hidden only after its fade to 0 finishes, so the fade stays
                    // visible.
                    dimmer_view.animate()
                            .withEndAction { dimmer_view.visibility = View.INVISIBLE }
                            .alpha(0f)
                            .start()
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // false is the state the item reaches after the fade-out.
                this@FavoriteableViewHolder.onAnimationEnd(false)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        return pulseFadeOutAlphaAnim
    }

    private fun onAnimationEnd(isFavorited: Boolean) {
        // Clearing the capture means a later end callback with no new tap falls back to the item
        // currently bound.
        val animated = animatingViewModel ?: itemViewModel
        animatingViewModel = null
        // The badge is redrawn only while the tapped item is still the one bound here.
        if (animated === itemViewModel) {
            updateUIWithoutAnimation(isFavorited)
        }
        // The listener gets the tapped item even if the holder was rebound meanwhile; nothing is
        // reported when favoriteableItem is null.
        animated?.let {
            val favoriteableItem = it.favoriteableItem
            favoriteableItem?.let { item -> favoriteableOnClickListener.onClick(item) }
        }
    }

    /**
     * isFavorited is the target state passed by the caller; this method does not read the view
     * model.
     */
    private fun updateUIWithoutAnimation(isFavorited: Boolean) {
        val fav_badge = itemView.findViewById<View>(R.id.fav_badge)

        if (null != fav_badge) {
            if (isFavorited) {
                fav_badge.visibility = View.VISIBLE
            } else {
                fav_badge.visibility = View.INVISIBLE
            }
        }

        val dimmer_view = itemView.findViewById<View>(R.id.dimmer_view)

        if (null != dimmer_view) {
            // These values match where each animation leaves the views: badge and dimmer shown at
            // full opacity, or both hidden with the dimmer at alpha 0.
            if (isFavorited) {
                dimmer_view.alpha = 1f
                dimmer_view.visibility = View.VISIBLE
            } else {
                dimmer_view.visibility = View.INVISIBLE
                dimmer_view.alpha = 0f
            }
        }
    }

    /**
     * The holder only passes the item here once the animation ends; it sets no favorite state on
     * the view model itself.
     */
    interface OnClickListener {
        fun onClick(favoriteableItem: FavoriteableItem)
    }
}
