/*
 * Expands the cast controls by animating the layout to the fragment's expanded constraint set. It
 * then gives the layout focus so that its key listener can catch back, which contracts the
 * controls again. Controls are reassigned for the active parent right away, and the media route
 * button is set up on expandedController's next layout pass.
 */
package com.privoza.delta.videoplayer.googlecast.view

import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

internal class ExpandControlsRunnable(private val layout: ConstraintLayout,
                                      private val fragment: CastControlsFragment) : Runnable {
    override fun run() {
        // This must come before applyTo so the constraint change is animated rather than applied
        // at once.
        TransitionManager.beginDelayedTransition(layout)
        fragment.expandedConstraints.applyTo(layout)
        // A view's OnKeyListener only receives keys while it has focus, so without these two lines
        // back would not collapse the controls.
        layout.isFocusableInTouchMode = true
        layout.requestFocus()

        layout.setOnKeyListener { view, keyCode, keyEvent ->
            // The back key collapses the expanded controls.
            val consumed = if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.contractControls()
                fragment.assignControlsForActiveParent()
                // The listener removes itself so that later back presses are not consumed here;
                // other keys return false and keep propagating.
                view.setOnKeyListener(null)
                true
            } else false
            consumed
        }
        fragment.assignControlsForActiveParent()

        fragment.expandedController?.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing itself first means initMediaRouteButton runs once, after the first
                    // layout pass following expansion.
                    view.removeOnLayoutChangeListener(this)
                    fragment.initMediaRouteButton()
                }
            })
        }

    }

}
