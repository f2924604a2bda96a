package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.privoza.delta.modeladaptation.R
import io.reactivex.Observable

/**
 * Each state answers every visual question itself, so callers never branch on the state to pick
 * View visibilities or alpha.
 */
sealed class PlayabilityState {

    /**
     * Returns View.VISIBLE or View.GONE, never View.INVISIBLE, so hidden icons take no layout
     * space.
     */
    abstract fun lockedIconVisibility(): Int

    abstract fun limitedAccessMessageVisibility(): Int

    /**
     * Only Unlocked looks at isContinueWatching; every other state hides the watch icon whatever
     * is passed.
     */
    abstract fun watchIconVisibility(isContinueWatching: Boolean): Int

    /**
     * Returns a dimen resource id rather than the alpha value, so the caller must resolve it
     * through Resources.
     */
    abstract fun itemViewAlphaResId(): Int

    abstract fun isPlayable(): Boolean

    /**
     * Hands this state to [visitor]; null when the state leads to no navigation.
     */
    fun visit(
        callbacks: ItemsAdapterCallbacks,
        bundle: Bundle,
        savedPosition: Long,
        visitor: PlayabilityVisitor
    ): Observable<NavigationPlan>? = visitor.visitPlayability(this, callbacks, bundle, savedPosition)

    /**
     * A copy of [playbackBundle] that also carries [bookmark] and [navAction] under the argument
     * keys the callbacks name, so a screen shown before the player can resume to it.
     */
    fun addPlaybackMetadata(
        callbacks: ItemsAdapterCallbacks,
        playbackBundle: Bundle,
        bookmark: Long,
        @IdRes navAction: Int
    ): Bundle = Bundle(playbackBundle).apply {
        putLong(callbacks.navigationArgumentVideoProgress, bookmark)
        putInt(callbacks.navigationArgumentDestinationNavigation, navAction)
    }

    /**
     * User is subscribed and is currently viewing content that requires a higher level of auth
     */
    object Locked : PlayabilityState() {
        /**
         * Shows the lock, yet isPlayable stays true, so a locked item still starts playback.
         */
        override fun lockedIconVisibility(): Int {
            return View.VISIBLE
        }

        override fun limitedAccessMessageVisibility(): Int {
            return View.GONE
        }

        override fun watchIconVisibility(isContinueWatching: Boolean): Int {
            return View.GONE
        }

        override fun itemViewAlphaResId(): Int {
            return R.dimen.un_dimmed_collection_item_alpha
        }

        override fun isPlayable(): Boolean {
            return true
        }
    }

    /**
     * User has access to the content
     */
    object Unlocked : PlayabilityState() {
        override fun lockedIconVisibility(): Int {
            return View.GONE
        }

        override fun limitedAccessMessageVisibility(): Int {
            return View.GONE
        }

        override fun watchIconVisibility(isContinueWatching: Boolean): Int {
            return if (isContinueWatching) View.VISIBLE else View.GONE
        }

        override fun itemViewAlphaResId(): Int {
            return R.dimen.un_dimmed_collection_item_alpha
        }

        override fun isPlayable(): Boolean {
            return true
        }
    }

    /**
     * User has limited authorized access to content.
     */
    object Limited : PlayabilityState() {
        override fun lockedIconVisibility(): Int {
            return View.GONE
        }

        override fun limitedAccessMessageVisibility(): Int {
            return View.VISIBLE
        }

        override fun watchIconVisibility(isContinueWatching: Boolean): Int {
            return View.GONE
        }

        /**
         * Limited is the only state that dims the item.
         */
        override fun itemViewAlphaResId(): Int {
            return R.dimen.dimmed_collection_item_alpha
        }

        override fun isPlayable(): Boolean {
            return true
        }
    }

    /**
     * Not subscribed and content cannot be watched
     */
    object NonPlayable : PlayabilityState() {
        override fun lockedIconVisibility(): Int {
            return View.GONE
        }

        override fun limitedAccessMessageVisibility(): Int {
            return View.GONE
        }

        override fun watchIconVisibility(isContinueWatching: Boolean): Int {
            return View.GONE
        }

        override fun itemViewAlphaResId(): Int {
            return R.dimen.un_dimmed_collection_item_alpha
        }

        /**
         * NonPlayable shows no lock icon, unlike LockedAndNonPlayable, though neither can play.
         */
        override fun isPlayable(): Boolean {
            return false
        }
    }

    /**
     * User is subscribed but current account does not have access to a show's content via MVPD package
     */
    object LockedAndNonPlayable : PlayabilityState() {
        override fun lockedIconVisibility(): Int {
            return View.VISIBLE
        }

        override fun limitedAccessMessageVisibility(): Int {
            return View.GONE
        }

        override fun watchIconVisibility(isContinueWatching: Boolean): Int {
            return View.GONE
        }

        override fun itemViewAlphaResId(): Int {
            return R.dimen.un_dimmed_collection_item_alpha
        }

        override fun isPlayable(): Boolean {
            return false
        }
    }
}
