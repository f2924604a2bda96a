/*
 * Switches a tablet watch screen between a normal layout and an immersive, player-first layout.
 * The immersed flag is the single state: it is restored in onCreate, flipped by the full-screen
 * and back handlers, and written out in onSaveInstanceState. Every change goes through
 * resolveLayout, which either expands or contracts the constraint layout and then hides or shows
 * the system UI. Each write to the flag also publishes a discovery full-screen event, which is
 * true only when immersed and in landscape. The contracted layout also moves the info and browse
 * views between two containers, depending on orientation and a feature flag.
 */
package com.privoza.delta.watch.ui.app.mpf.immersive

import android.os.Bundle
import android.transition.TransitionManager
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
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardView
import com.valroto.android.video.player.views.FoxPlayerView

internal class ImmersiveTabletLayout constructor(
    private val fragment: Fragment,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor
) : ImmersiveLayout {

    /**
     * Each view is looked up once at construction through requireView, so this object must be
     * created after the fragment's view exists, or requireView throws.
     */
    private val constraintLayout: ConstraintLayout = fragment.requireView().findViewById(R.id.clWatchRootLayout)
    private val playerContainer: ViewGroup = fragment.requireView().findViewById(R.id.playerContainer)
    private val relatedContentGroup: Group = fragment.requireView().findViewById(R.id.relatedContentGroup)
    private val infoContainer: ViewGroup = fragment.requireView().findViewById(R.id.infoContainer)
    private val endCardView: MpfEndCardView = fragment.requireView().findViewById(R.id.endCardView)
    private val videoInfoView: View = fragment.requireView().findViewById(R.id.videoInfoView)
    private val browseWhileWatchingContainer: ViewGroup = fragment.requireView().findViewById(R.id.browseWhileWatchingContainer)
    private val browseDivider: View = fragment.requireView().findViewById(R.id.browseDivider)
    private val browseWhileWatchingTitle: View = fragment.requireView().findViewById(R.id.browseWhileWatchingTitle)
    private val browseWhileWatchingList: View = fragment.requireView().findViewById(R.id.browseWhileWatchingList)
    private val nestedScrollContainer: View = fragment.requireView().findViewById(R.id.nestedScrollContainer)
    private val featureFlagReader: FeatureFlagReader = fragment.requireContext().cmsComponent.getFeatureFlagReader()


    /**
     * The setter publishes the full-screen event on every write, including writing the same value
     * again, so the event stays in step with the flag.
     */
    private var immersed: Boolean = false
        set(value) {
            field = value
            updateFullScreenStatus()
        }

    /**
     * The views are looked up again on each read rather than cached, and either id may be absent
     * from the hierarchy, which is why callers drop nulls.
     */
    private val playerViews: Array<FoxPlayerView?>
        get() {
            return arrayOf(
                fragment.requireView().findViewById(R.id.fox_player_device_view),
                fragment.requireView().findViewById(R.id.fox_player_device_ad_view)
            )
        }

    override fun onSaveInstanceState(outBundle: Bundle) {
        outBundle.putBoolean(KEY_IMMERSED, immersed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing bundle or missing key gives false, so a fresh screen starts contracted.
        // Assigning the flag publishes the event before the layout is resolved, and no transition
        // is animated on creation.
        immersed = savedInstanceState?.getBoolean(KEY_IMMERSED) ?: false
        resolveLayout(immersed, false)
    }

    private fun updateFullScreenStatus() {
        with(fragment.resources) {
            // The event combines two conditions. For example, immersed in portrait publishes
            // false, and rotating that same state to landscape publishes true.
            discoveryFullscreenInteractor.publishDiscoveryFullscreenEvent((immersed && this.isLandscape))
        }
    }

    /**
     * The flag does not change on rotation, so its setter never runs. The layout is re-resolved
     * for the new orientation, and the event is republished explicitly because its landscape half
     * may have changed.
     */
    override fun onConfigurationChanged() {
        resolveLayout(immersed, false)
        updateFullScreenStatus()
    }

    override fun onBackButtonClickedInFullScreen() {
        // Leaves the immersed state and contracts the layout, so isInFullScreen returns false.
        immersed = false
        resolveLayout(immersed, true)
    }

    override fun onFullScreenClicked(fullScreen: Boolean) {
        // Each click flips the current state, so two clicks return to the layout the screen
        // started from. The change is animated.
        immersed = !immersed
        resolveLayout(immersed, true)
    }

    override fun isInFullScreen(): Boolean {
        return immersed
    }

    /**
     * The immersed parameter shadows the field of the same name. Callers pass the field, so the
     * layout always matches the stored state.
     */
    private fun resolveLayout(immersed: Boolean, animate: Boolean) {
        if (immersed) {
            expandLayout(animate)
            fragment.requireActivity().hideSystemUi()
        } else {
            contractLayout(animate)
            fragment.requireActivity().showSystemUi()
        }
    }

    /**
     * The related-content group is hidden and the end card is reparented and marked immersed
     * before the constraints are rebuilt.
     */
    private fun expandLayout(animate: Boolean = true) {
        relatedContentGroup.visibility = View.GONE
        endCardView.moveToParent(infoContainer, constraintLayout)
        endCardView.setImmersed(true)
        val constraintSet = ConstraintSet().apply {
            this.clone(constraintLayout)
            // Clearing drops all of the player's previous constraints, including the 16:9 ratio
            // that contractLayout sets. The player then spans the parent's width from the top down
            // to the end card, and the end card is pinned to the parent's bottom edge.
            this.clear(playerContainer.id)
            this.connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            this.connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            this.connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            this.connect(playerContainer.id, ConstraintSet.BOTTOM, endCardView.id, ConstraintSet.TOP, 0)
            this.connect(endCardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            this.connect(endCardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            this.connect(endCardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }

        // beginDelayedTransition must run before applyTo so the transition can capture the old
        // bounds and animate to the new ones.
        if (animate) {
            TransitionManager.beginDelayedTransition(constraintLayout)
        }
        constraintSet.applyTo(constraintLayout)
        playerViews.filterNotNull().forEach { it.setFullScreen(fragment.requireContext(), true) }
    }

    /**
     * This undoes expandLayout: related content is shown again, the end card returns from the root
     * to infoContainer, and constraints are rebuilt from the current layout.
     */
    private fun contractLayout(animate: Boolean = true) {
        relatedContentGroup.visibility = View.VISIBLE
        endCardView.moveToParent(constraintLayout, infoContainer)
        endCardView.setImmersed(false)
        val constraintSet = ConstraintSet().apply {
            this.clone(constraintLayout)
            this.clear(playerContainer.id)
            this.clear(endCardView.id)
            // With the ratio set, the player's height follows its width. For example, a width of
            // 1280 px gives a height of 720 px.
            this.setDimensionRatio(playerContainer.id, "16:9")

            with(fragment.resources) {
                // In landscape, the player, scroll container and background image sit to the left
                // of the glBrowseContainerGuideline. The browse container fills the space to the
                // right of that guideline.
                if (isLandscape) {
                    this@apply.connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    this@apply.connect(playerContainer.id, ConstraintSet.END, R.id.glBrowseContainerGuideline, ConstraintSet.START, 0)
                    this@apply.connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.END, R.id.glBrowseContainerGuideline, ConstraintSet.START, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.END, R.id.glBrowseContainerGuideline, ConstraintSet.START, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    // Both containers are emptied before any views are added. Android's addView
                    // requires the child to have no parent, so re-adding a view that is still
                    // attached would fail.
                    infoContainer.removeAllViews()
                    browseWhileWatchingContainer.removeAllViews()
                    // The order of the addView calls sets the child order. With the flag on,
                    // infoContainer holds the end card, video info and divider, and the browse
                    // container holds the title and list. With the flag off, the video info moves
                    // to the top of the browse container instead.
                    if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING)) {
                        infoContainer.addView(endCardView)
                        infoContainer.addView(videoInfoView)
                        infoContainer.addView(browseDivider)
                        browseWhileWatchingContainer.addView(browseWhileWatchingTitle)
                        browseWhileWatchingContainer.addView(browseWhileWatchingList)
                    } else {
                        infoContainer.addView(endCardView)
                        infoContainer.addView(browseDivider)
                        browseWhileWatchingContainer.addView(videoInfoView)
                        browseWhileWatchingContainer.addView(browseWhileWatchingTitle)
                        browseWhileWatchingContainer.addView(browseWhileWatchingList)
                    }
                    this@apply.connect(R.id.browseWhileWatchingContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    this@apply.connect(R.id.browseWhileWatchingContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    this@apply.connect(
                        R.id.browseWhileWatchingContainer,
                        ConstraintSet.START,
                        R.id.glBrowseContainerGuideline,
                        ConstraintSet.END,
                        0
                    )
                    this@apply.connect(R.id.browseWhileWatchingContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                } else {
                    this@apply.connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    this@apply.connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    this@apply.connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.nestedScrollContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    this@apply.connect(R.id.backgroundImage, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    infoContainer.removeAllViews()
                    browseWhileWatchingContainer.removeAllViews()
                    infoContainer.addView(endCardView)
                    infoContainer.addView(videoInfoView)
                    infoContainer.addView(browseDivider)
                    infoContainer.addView(browseWhileWatchingTitle)
                    infoContainer.addView(browseWhileWatchingList)
                }
            }
        }

        if (animate) {
            TransitionManager.beginDelayedTransition(constraintLayout)
        }
        constraintSet.applyTo(constraintLayout)
        // Full screen is turned off on every player view that is present, matching the true call
        // in expandLayout.
        playerViews.filterNotNull().forEach { it.setFullScreen(fragment.requireContext(), false) }
        // Make sure the scroll container is shown again after the constraint change
        nestedScrollContainer.visibility = View.VISIBLE
        with(fragment.resources) {
            // The browse container is made visible only in landscape with the flag on. In every
            // other case its visibility is left as it was.
            if (isLandscape && featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING)) {
                browseWhileWatchingContainer.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * The key is private to this file, so only this class writes and reads the saved immersed flag.
 */
private const val KEY_IMMERSED = "key_immersed"
