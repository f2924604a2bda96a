/*
 * Extends ExpandableViewDecorator with an arrow that turns half a circle on each expand and
 * collapse. Both overrides run the base behaviour first and then restart one shared animator,
 * whose pause, resume and teardown follow the base class's lifecycle hooks.
 */
package com.privoza.delta.watch.ui.app.videoinfo

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.privoza.delta.browsewhilewatching.ui.util.ExpandableViewDecorator

private const val VIEW_PROPERTY_ROTATION = "rotation"
private const val ROTATION_DEGREES_START = 0f
private const val ROTATION_DEGREES_END = 180f

/**
 * [ExpandableViewDecorator] implementation that additionally rotates the arrow represented by
 * [downArrowView] when the view is expanded or collapsed, starting expanded or collapsed
 * as indicated by [expanded].
 */
class VideoInfoExpandableViewDecorator(
    downArrowView: View?,
    expandableView: View?,
    animDuration: Long,
    expanded: Boolean = false
) : ExpandableViewDecorator(expandableView, animDuration, expanded = expanded) {

    /**
     * One reused animator: target, property, interpolator and duration are set once in init, and
     * only the start and end values change per run.
     */
    private val downArrowAnim = ObjectAnimator()

    init {
        downArrowAnim.setTarget(downArrowView)
        downArrowAnim.setPropertyName(VIEW_PROPERTY_ROTATION)
        downArrowAnim.interpolator = LinearInterpolator()
        downArrowAnim.duration = animDuration
    }

    override fun expand() {
        super.expand()
        rotate()
    }

    override fun collapse() {
        super.collapse()
        rotate(true)
    }

    private fun rotate(reverse: Boolean = false) {
        with(downArrowAnim) {
            // Cancelling first stops a half-finished turn; a collapse mid-expand then jumps to 180
            // degrees and turns back to 0.
            cancel()
            if (reverse) {
                setFloatValues(ROTATION_DEGREES_END, ROTATION_DEGREES_START)
            } else {
                setFloatValues(ROTATION_DEGREES_START, ROTATION_DEGREES_END)
            }
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        pause(downArrowAnim)
    }

    override fun onResume() {
        super.onResume()
        resume(downArrowAnim)
    }

    override fun onDestroy() {
        // Clearing the target before the base teardown stops the animator from holding the arrow
        // view.
        downArrowAnim.setTarget(null)
        super.onDestroy()
    }
}
