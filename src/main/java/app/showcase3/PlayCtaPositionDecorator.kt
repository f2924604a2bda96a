/*
 * Repositions the play icon each time run is called, by editing a copy of the layout's constraints
 * and applying it back. The headline and subscript path is tried first. Only when both are hidden
 * does the icon move above the first visible badge. Visibility is read at call time, so run must
 * come after any visibility changes it depends on.
 */
package app.showcase3

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import app.events4.Task2
import app.resources15.DimenIds
import logging.Logger2

/**
 * A [Task2] decorator that positions the PlayCtaIcon next to the last visible of the
 * headline and subscript views, or above the visible live/VOD badge when neither
 * of them is visible.
 */
class PlayCtaPositionDecorator(
    private val constraintLayout: ConstraintLayout,
    private val playCtaIcon: View,
    private val headlineView: TextView,
    private val subscriptView: TextView,
    private val liveView: View,
    private val vodView: View
) : Task2 {

    override fun run() {
        val constraintSet = ConstraintSet()
        // Cloning starts from the layout's current constraints, so only the connections changed
        // below differ.
        constraintSet.clone(constraintLayout)

        if (!constrainHeadlineAndSubtitle(constraintSet)) {
            constrainPlayIconBelow(constraintSet, listOf(liveView, vodView))
        }

        constraintSet.applyTo(constraintLayout)
    }

    private fun constrainHeadlineAndSubtitle(constraintSet: ConstraintSet): Boolean {
        val viewsToBeChecked = listOf(headlineView, subscriptView)

        // The play icon is aligned to the last visible view of the list
        val visibleViewToAlignPlayIcon = viewsToBeChecked.findLast { it.visibility == View.VISIBLE }

        // When both views are visible the subscript wins as the later entry. The icon is centred
        // vertically on it, and the view's end is tied to the icon's start.
        val isConstraintApplied = if (visibleViewToAlignPlayIcon != null) {
            constrainOtherViewsEnd(constraintSet, viewsToBeChecked, visibleViewToAlignPlayIcon)
            alignPlayIconToView(constraintSet, visibleViewToAlignPlayIcon)
            connectAnchorToPlayIcon(constraintSet, visibleViewToAlignPlayIcon)
            true
        } else {
            false
        }

        return isConstraintApplied
    }

    private fun constrainOtherViewsEnd(constraintSet: ConstraintSet, viewsToBeChecked: List<View>, visibleViewToAlignPlayIcon: View) {
        // The other text view is tied to the parent's end, so it is not limited by the icon.
        viewsToBeChecked.filter { it != visibleViewToAlignPlayIcon }.forEach { view ->
            constraintSet.connect(view.id, END, PARENT_ID, END)
        }
    }

    private fun alignPlayIconToView(constraintSet: ConstraintSet, visibleView: View) {
        constraintSet.connect(playCtaIcon.id, TOP, visibleView.id, TOP, 0)
        constraintSet.connect(playCtaIcon.id, BOTTOM, visibleView.id, BOTTOM, 0)
    }

    private fun connectAnchorToPlayIcon(constraintSet: ConstraintSet, visibleView: View) {
        constraintSet.connect(visibleView.id, END, playCtaIcon.id, START)
    }

    private fun constrainPlayIconBelow(constraintSet: ConstraintSet, viewsToBeChecked: List<View>) {
        // The live badge is checked before the VOD badge.
        val visibleAnchorView = viewsToBeChecked.firstOrNull { it?.visibility == View.VISIBLE }

        // With no visible anchor nothing changes here, though run still applies the unchanged
        // clone.
        if (visibleAnchorView == null) {
            Logger2.instance.log("IllegalState", "PlayCtaPositionDecorator -> There should be always at least one anchor view visible when calling this method")
            return
        }

        // Clearing the top leaves only the bottom link, which places the icon a fixed margin above
        // the badge.
        constraintSet.clear(playCtaIcon.id, TOP)
        constraintSet.connect(
            playCtaIcon.id, BOTTOM, visibleAnchorView.id, TOP,
            visibleAnchorView.context.resources.getDimensionPixelSize(DimenIds.redesign_play_icon_margin_bottom_when_badge_only)
        )
    }
}
