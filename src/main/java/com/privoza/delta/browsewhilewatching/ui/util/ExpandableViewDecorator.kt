package com.privoza.delta.browsewhilewatching.ui.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A zero duration makes the animator jump straight to its end value.
 */
private const val DURATION_DISABLED_ANIMATION = 0L

private const val HEIGHT_COLLAPSED = 0
private const val HEIGHT_EXPANDED = ViewGroup.LayoutParams.WRAP_CONTENT

private const val UNKNOWN_SIZE = 0

/**
 * Decorator that handles height animation and lifecycle events for any expandable view.
 * Expected to be kept as field in an expandable view and to be triggered when needed.
 *
 * Supports animation of height from 0 (or current) to WRAP_CONTENT (or exact). The width used
 * for measuring is taken from the parent view, minus its horizontal padding.
 *
 * ALTERNATIVE
 * Consider ConstraintSet, added in ConstraintLayout, if your task is similar to
 * expand/collapse the expandable view(s) and adjust it to the parent.
 * */
open class ExpandableViewDecorator(
    expandableView: View?,
    animDuration: Long = DURATION_DISABLED_ANIMATION,
    animInterpolator: Interpolator = DecelerateInterpolator(),
    private var expanded: Boolean = false
) : LifecycleObserver {

    private var expandableView: View? = expandableView

    private var expandableViewTargetHeight = HEIGHT_COLLAPSED
    private val expandableAnim = ValueAnimator().apply {
        interpolator = animInterpolator
        duration = animDuration
        addUpdateListener {
            // Values are set with setIntValues, so a non-Int value only appears if something else
            // reconfigures the animator; such frames are skipped.
            val animatedHeight = it.animatedValue as? Int ?: return@addUpdateListener
            updateHeight(animatedHeight)
        }
    }

    init {
        // initialize view as expanded/collapsed without animation
        setExpanded(expanded)
    }

    /** Returns if the [expandableView] is considered expanded */
    fun isExpanded() = expanded

    /** Toggles the [expandableView] between expanded and collapsed state */
    fun toggle() {
        // The state flips even when the view is null, so expand and collapse return early but
        // isExpanded still reports the new state.
        expanded = if (expanded) {
            collapse()
            false
        } else {
            expand()
            true
        }
    }

    private fun updateHeight(newHeight: Int) {
        val expandableView = expandableView ?: return

        val expandableLP = expandableView.layoutParams
        // Only the final expanding frame switches to wrap content, so later content changes resize
        // the view; collapse frames and earlier frames keep exact pixel heights.
        expandableLP.height = if (expanded && newHeight == expandableViewTargetHeight) {
            // once the expanded target height is reached, leave wrap_content instead of the exact height
            HEIGHT_EXPANDED
        } else {
            newHeight
        }
        expandableView.layoutParams = expandableLP
    }

    /** Sets the [expanded] state of the [expandableView] without triggering the animation */
    fun setExpanded(expanded: Boolean) {
        val expandableView = expandableView
        if (expandableView != null) {
            // Cancelling first stops a running animation from overwriting the height set here on
            // its next frame.
            expandableAnim.cancel()

            val lp = expandableView.layoutParams
            lp.height = if (expanded) HEIGHT_EXPANDED else HEIGHT_COLLAPSED
            expandableView.layoutParams = lp
        }

        this.expanded = expanded
    }

    @CallSuper
    protected open fun expand() {
        val expandableView = expandableView ?: return

        expandableAnim.cancel()

        // The start height is read before measure below, because measure replaces measuredHeight
        // with the content height.
        val animInitHeight = expandableView.measuredHeight

        // Measure view from scratch to calculate height of content, using the parent's width
        val parentViewWidth = (expandableView.parent as? View)?.let {
            // get width of the parent - view container
            it.width - it.paddingLeft - it.paddingRight
        } ?: UNKNOWN_SIZE

        expandableView.apply {
            // Width is exact and height unspecified, so measuredHeight becomes the full content
            // height at the parent's inner width; with no parent the width is 0.
            measure(
                View.MeasureSpec.makeMeasureSpec(parentViewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UNKNOWN_SIZE, View.MeasureSpec.UNSPECIFIED)
            )
            // updateHeight compares frames against this value to know when the expansion has
            // finished.
            expandableViewTargetHeight = measuredHeight

            // make the view visible once the needed measurements are done (width, height)
            visibility = View.VISIBLE
        }

        // animation
        expandableAnim.setIntValues(animInitHeight, expandableViewTargetHeight)
        expandableAnim.start()
    }

    @CallSuper
    protected open fun collapse() {
        val expandableView = expandableView ?: return

        expandableAnim.cancel()

        expandableViewTargetHeight = HEIGHT_COLLAPSED
        // Starting from measuredHeight lets a collapse that interrupts an expansion continue from
        // the current size instead of jumping.
        expandableAnim.setIntValues(expandableView.measuredHeight, expandableViewTargetHeight)
        expandableAnim.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    protected open fun onPause() {
        // Only a running animator is paused, and resume below only acts on a paused one, so
        // lifecycle events on an idle animator do nothing.
        pause(expandableAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    protected open fun onResume() {
        resume(expandableAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    protected open fun onDestroy() {
        // clear reference on view
        expandableView = null
    }

    protected fun pause(animator: Animator) {
        if (animator.isRunning) {
            animator.pause()
        }
    }

    protected fun resume(animator: Animator) {
        if (animator.isPaused) {
            animator.resume()
        }
    }
}
