/*
 * Lays out the handset watch screen in one of two modes chosen only by the current orientation.
 * Landscape gives a full-screen player with the end card pinned below it and system UI hidden.
 * Portrait gives a 16:9 player above the info area with system UI shown. onCreate and
 * onConfigurationChanged run the same orientation check, rebuild the root ConstraintLayout
 * constraints and publish the landscape flag to the discovery interactor. The full-screen and back
 * handlers only request a sensor orientation, so the layout changes once onConfigurationChanged
 * runs for the new orientation.
 */
package com.privoza.delta.watch.ui.app.mpf.immersive

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.util.isLandscape
import com.privoza.delta.commonuilib.hideSystemUi
import com.privoza.delta.commonuilib.showSystemUi
import com.privoza.delta.commonuilib.extension.setVisibilityOfReferences
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardView

internal class ImmersiveHandsetLayout constructor(
    private val fragment: Fragment,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
) : ImmersiveLayout {

    /**
     * All views are looked up once at construction, so the fragment's view must already exist;
     * requireView throws otherwise.
     */
    private val constraintLayout: ConstraintLayout = fragment.requireView().findViewById(R.id.clWatchRootLayout)
    private val playerContainer: ViewGroup = fragment.requireView().findViewById(R.id.playerContainer)
    private val infoContainer: ViewGroup = fragment.requireView().findViewById(R.id.infoContainer)
    /**
     * Unlike the other lookups this one is nullable; when the layout has no such group, showing
     * and hiding related content is skipped.
     */
    private val relatedContentGroup: Group? = fragment.requireView().findViewById(R.id.relatedContentGroup)
    private val endCardView: MpfEndCardView = fragment.requireView().findViewById(R.id.endCardView)
    private val nestedScrollContainer: View = fragment.requireView().findViewById(R.id.nestedScrollContainer)

    /**
     * Nothing is saved because the mode is rebuilt from the orientation alone.
     */
    override fun onSaveInstanceState(outBundle: Bundle) {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onConfigurationChanged()
    }

    override fun onConfigurationChanged() {
        with(fragment.resources) {
            if (isLandscape) {
                fragment.requireActivity().hideSystemUi()
                expandLayout()
            } else {
                fragment.requireActivity().showSystemUi()
                contractLayout()
            }
            // Published after the layout change: true in landscape and false in portrait.
            discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent(isLandscape)
        }
    }

    private fun expandLayout() {
        with(relatedContentGroup) {
            this?.setVisibilityOfReferences(fragment.requireView(), View.GONE)
        }

        // contractLayout calls this with the two parents swapped, so the end card is outside the
        // info container only while expanded.
        endCardView.moveToParent(infoContainer, constraintLayout)
        endCardView.setImmersed(true)

        val constraintSet = ConstraintSet().apply {
            this.clone(constraintLayout)
            // Clearing drops every constraint on the player, including the 16:9 ratio set by
            // contractLayout, so the player can stretch from the top down to the end card's top
            // edge.
            this.clear(playerContainer.id)
            this.connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            this.connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            this.connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            this.connect(playerContainer.id, ConstraintSet.BOTTOM, endCardView.id, ConstraintSet.TOP, 0)
            this.connect(endCardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            this.connect(endCardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            this.connect(endCardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(constraintLayout)
    }

    private fun contractLayout() {
        with(relatedContentGroup) {
            this?.setVisibilityOfReferences(fragment.requireView(), View.VISIBLE)
        }
        endCardView.moveToParent(constraintLayout, infoContainer)
        endCardView.setImmersed(false)

        val constraintSet = ConstraintSet().apply {
            this.clone(constraintLayout)
            this.clear(playerContainer.id)
            // The end card is cleared too, so the bottom-pinned constraints from expandLayout do
            // not stay in the root set once it is back in the info container.
            this.clear(endCardView.id)
            // With only top, start and end connected, the ratio fixes the height from the width
            // when the height is match-constraint, e.g. 1080 px wide gives about 608 px tall.
            this.setDimensionRatio(playerContainer.id, "16:9")
            this.connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            this.connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            this.connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        }
        constraintSet.applyTo(constraintLayout)
        // Make sure the scroll container is shown again after the constraint change
        nestedScrollContainer.visibility = View.VISIBLE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullScreenClicked(fullScreen: Boolean) {
        if (fullScreen) {
            // The sensor variants allow either landscape direction (or either portrait direction
            // below); the layout itself is not touched here.
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackButtonClickedInFullScreen() {
        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * On handsets full screen means landscape, whatever the last click was.
     */
    override fun isInFullScreen(): Boolean {
        with(fragment.resources) {
            return isLandscape
        }
    }
}
