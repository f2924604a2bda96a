package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.experiment.binders.interfaces.PlayCtaPositionDecorator
import timber.log.Timber

class PlayCtaPositionDecoratorImpl(
    private val constraintLayout: ConstraintLayout,
    private val playCtaIcon: View,
    private val headlineView: TextView,
    private val subscriptView: TextView,
    private val countdownView: View,
    private val liveView: View,
    private val vodView: View
) : PlayCtaPositionDecorator {

    /**
     * The equal-row placement wins when any text line is visible; the badge anchor is used only
     * when none of them is.
     */
    override fun decorate() {
        withInConstrains {
            if (!checkAndAssignPlayCtaEqually(it)) {
                // Live is listed before vod, so a visible live badge is the anchor even when vod
                // is also visible.
                checkAndAssignPlayCtaAboveFirstIncomingView(it, listOf(liveView, vodView))
            }
        }
    }

    /**
     * @param incomingViews For now we're just concerned about live and vod, others can be considered to be gone anyway
     *
     * These views WILL be BUT also ConstraintLayout WON'T be part of the dependency graph that the view holds as they will be set in code.
     * The other views won't be considered as they will be for sure... GONE
     * */
    private fun checkAndAssignPlayCtaAboveFirstIncomingView(
        constraintSet: ConstraintSet,
        incomingViews: List<View>
    ) {
        // Identify the top most visible view
        val anchorView = incomingViews.firstOrNull { it.visibility == VISIBLE }

        // What to do -> Make location such that it is always above the anchor using margins
        if (anchorView == null) {
            // This is a SHOULD NEVER HAPPEN
            // There should be always at least one badge visible, which makes an anchor anyway either live or vod
            Timber.e(
                "IllegalState",
                "PlayCtaPositionDecorator -> There should be always at least one anchor view visible when calling this method"
            )
        } else {
            // TOP is cleared so that the icon hangs only from its bottom edge above the anchor,
            // with the margin as the gap.
            constraintSet.clear(playCtaIcon.id, TOP)
            constraintSet.connect(
                playCtaIcon.id,
                BOTTOM,
                anchorView.id,
                TOP,
                anchorView.context.resources.getDimensionPixelSize(R.dimen.redesign_play_icon_margin_bottom_when_badge_only)
            )
        }
    }

    /**
     * @return Whether the play cta button has been positioned or not.
     * */
    private fun checkAndAssignPlayCtaEqually(
        constraintSet: ConstraintSet
    ): Boolean {
        // Order matters: findLast picks the lowest visible view, so the list must run from top to
        // bottom.
        val candidates = listOf(headlineView, subscriptView, countdownView)

        // Identify the bottom most visible other than play cta view
        val bottomMostVisible = candidates
            .findLast { it.visibility == VISIBLE }

        // Identify whether there is a view above that can be constrained to, if not there means nothing is visible other than play cta / anchor
        return if (bottomMostVisible == null) {
            // Nothing visible, we just ignore
            false
        } else {
            // Decorate those items in between playCta and the bottom most, if any
            makeItemsEndConstrainToParentEnd(constraintSet, candidates, bottomMostVisible)

            // Vertical constrains for play cta
            makePlayCtaIconConstrainToIncomingView(constraintSet, bottomMostVisible)

            // Horizontal constrains for play cta
            makeIncomingViewEndConstrainToStartOfPlayCtaView(constraintSet, bottomMostVisible)
            true
        }
    }

    /**
     * Pinning both top and bottom to the same view centres the icon vertically on that row.
     */
    private fun makePlayCtaIconConstrainToIncomingView(constraintSet: ConstraintSet, bottomMostVisible: View) {
        constraintSet.connect(playCtaIcon.id, TOP, bottomMostVisible.id, TOP, 0)
        constraintSet.connect(playCtaIcon.id, BOTTOM, bottomMostVisible.id, BOTTOM, 0)
    }

    private fun makeIncomingViewEndConstrainToStartOfPlayCtaView(constraintSet: ConstraintSet, bottomMostVisible: View) {
        // The row ends at the icon's start, so the text never runs under the icon.
        constraintSet.connect(bottomMostVisible.id, END, playCtaIcon.id, START)
    }

    private fun makeItemsEndConstrainToParentEnd(constraintSet: ConstraintSet, items: List<View>, skipView: View) {
        items.forEach { view ->
            if (view != skipView) {
                constraintSet.connect(view.id, END, PARENT_ID, END)
            }
        }
    }

    /**
     * All changes are made on a clone of the current layout and applied once at the end, so the
     * decorators never touch the live constraints one at a time.
     */
    private inline fun withInConstrains(action: (ConstraintSet) -> Unit) {
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(constraintLayout)
            action(constraintSet)
            constraintSet.applyTo(constraintLayout)
        }
    }
}
