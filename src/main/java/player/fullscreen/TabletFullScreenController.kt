/*
 * Switches a watch screen between a windowed layout and an immersed full-screen layout by
 * rewriting the root ConstraintLayout's constraints, moving child views between containers, and
 * toggling the player views and the system UI. The one piece of state, isImmersed, is changed by
 * the click, exit and restore entry points. setImmersed always republishes it to the shared
 * ObservableFlag, and updateFullScreen then applies the matching layout. Orientation changes
 * re-apply the current mode without animation. The state is saved in and restored from a Bundle
 * under one key.
 */
package player.fullscreen

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources10.ResourceIds
import util.isLandscape
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.commonuilib.hideSystemUi
import com.privoza.delta.commonuilib.showSystemUi
import com.privoza.delta.inject.profileComponent
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardView
import com.valroto.android.video.player.views.FoxPlayerView

/**
 * Every view field is looked up once when the object is built, so the fragment's view must already
 * exist. requireView throws otherwise, and a missing id fails the non-null property's null check.
 */
class TabletFullScreenController(
  private val fragment: Fragment,
  private val discoveryFullscreenInteractor: ObservableFlag
) : DiscoveryFullscreenFactory {
  private val constraintLayout: ConstraintLayout = fragment.requireView().findViewById(ResourceIds.clWatchRootLayout)
  private val playerContainer: ViewGroup = fragment.requireView().findViewById(ResourceIds.playerContainer)
  private val relatedContentGroup: Group = fragment.requireView().findViewById(ResourceIds.relatedContentGroup)
  private val infoContainer: ViewGroup = fragment.requireView().findViewById(ResourceIds.infoContainer)
  private val endCardView: MpfEndCardView = fragment.requireView().findViewById(ResourceIds.endCardView)
  private val videoInfoView: View = fragment.requireView().findViewById(ResourceIds.videoInfoView)
  private val browseWhileWatchingContainer: ViewGroup =
    fragment.requireView().findViewById(ResourceIds.browseWhileWatchingContainer)
  private val browseDivider: View = fragment.requireView().findViewById(ResourceIds.browseDivider)
  private val browseWhileWatchingTitle: View = fragment.requireView().findViewById(ResourceIds.browseWhileWatchingTitle)
  private val browseWhileWatchingList: View = fragment.requireView().findViewById(ResourceIds.browseWhileWatchingList)
  private val nestedScrollContainer: View = fragment.requireView().findViewById(ResourceIds.nestedScrollContainer)

  /**
   * The reader is only queried inside applyWindowedLayout, so a changed browse-while-watching flag
   * takes effect on the next windowed layout pass.
   */
  private val featureFlags: FeatureFlagReader = fragment.requireContext().profileComponent.getFeatureFlagReader()

  /**
   * Starts false, so a fresh controller is windowed until restoreState or a click says otherwise.
   */
  private var isImmersed = false

  /**
   * Restores related content and puts the end card back under infoContainer. It then rebuilds the
   * player, scroll area and background constraints. In landscape these sit left of
   * glBrowseContainerGuideline with the browse column to its right. In portrait they span the full
   * width.
   */
  private fun applyWindowedLayout(animate: Boolean) {
    relatedContentGroup.visibility = View.VISIBLE
    endCardView.moveToParent(constraintLayout, infoContainer)
    endCardView.setImmersed(false)

    // Cloning keeps every other view's current constraints. Clearing the player and end card drops
    // the immersed-mode links, such as player bottom to end card top, before new ones are added.
    ConstraintSet().apply {
      clone(constraintLayout)
      clear(playerContainer.id)
      clear(endCardView.id)
      // If the player's height is a match-constraint, this ratio derives it from the width, so a
      // 1280 px wide player gets 720 px of height.
      setDimensionRatio(playerContainer.id, "16:9")
      if (fragment.resources.isLandscape) {
        connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        connect(playerContainer.id, ConstraintSet.END, ResourceIds.glBrowseContainerGuideline, ConstraintSet.START, 0)
        connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.END, ResourceIds.glBrowseContainerGuideline, ConstraintSet.START, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.END, ResourceIds.glBrowseContainerGuideline, ConstraintSet.START, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        // addView throws if the child still has a parent, so both containers are emptied first.
        // Each view is then re-added in a fixed top-to-bottom order.
        infoContainer.removeAllViews()
        browseWhileWatchingContainer.removeAllViews()
        // With the flag on, video info stays in the left column under the end card. With it off,
        // video info moves to the top of the right column.
        if (featureFlags.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING)) {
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
        // Anchors the browse column from the guideline to the parent's end, full height. The
        // portrait branch leaves its constraints alone and moves all its children into
        // infoContainer.
        connect(ResourceIds.browseWhileWatchingContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        connect(ResourceIds.browseWhileWatchingContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        connect(ResourceIds.browseWhileWatchingContainer, ConstraintSet.START, ResourceIds.glBrowseContainerGuideline, ConstraintSet.END, 0)
        connect(ResourceIds.browseWhileWatchingContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
      } else {
        connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.nestedScrollContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.TOP, playerContainer.id, ConstraintSet.BOTTOM, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        connect(ResourceIds.backgroundImage, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        infoContainer.removeAllViews()
        browseWhileWatchingContainer.removeAllViews()
        infoContainer.addView(endCardView)
        infoContainer.addView(videoInfoView)
        infoContainer.addView(browseDivider)
        infoContainer.addView(browseWhileWatchingTitle)
        infoContainer.addView(browseWhileWatchingList)
      }
      // The transition must begin before applyTo so it captures the old bounds and animates to the
      // new ones. Without animation the layout jumps at once.
      if (animate) {
        TransitionManager.beginDelayedTransition(constraintLayout)
      }
      applyTo(constraintLayout)
    }

    // Either entry can be null when that player view is not in the hierarchy; the safe call skips
    // it.
    for (view in getFoxPlayerViews()) {
      view?.setFullScreen(fragment.requireContext(), false)
    }

    nestedScrollContainer.visibility = View.VISIBLE
    // Only this case makes the browse column visible. Otherwise its visibility is left as it was.
    if (fragment.resources.isLandscape && featureFlags.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING)) {
      browseWhileWatchingContainer.visibility = View.VISIBLE
    }
  }

  /**
   * Hides related content, moves the end card into the root layout, and stacks the player above
   * the end card, which is pinned full width to the bottom. Only the player's constraints are
   * cleared, so the end card keeps any cloned constraints besides these three.
   */
  private fun applyImmersedLayout(animate: Boolean) {
    relatedContentGroup.visibility = View.GONE
    endCardView.moveToParent(infoContainer, constraintLayout)
    endCardView.setImmersed(true)

    ConstraintSet().apply {
      clone(constraintLayout)
      clear(playerContainer.id)
      connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
      connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      connect(playerContainer.id, ConstraintSet.BOTTOM, endCardView.id, ConstraintSet.TOP, 0)
      connect(endCardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      connect(endCardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      connect(endCardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

      if (animate) {
        TransitionManager.beginDelayedTransition(constraintLayout)
      }
      applyTo(constraintLayout)
    }

    for (view in getFoxPlayerViews()) {
      view?.setFullScreen(fragment.requireContext(), true)
    }
  }

  /**
   * Both views are looked up on every call, not cached, so the result reflects the current
   * hierarchy.
   */
  private fun getFoxPlayerViews(): Array<FoxPlayerView?> {
    return arrayOf<FoxPlayerView?>(
        fragment.requireView().findViewById(ResourceIds.fox_player_device_view),
        fragment.requireView().findViewById(ResourceIds.fox_player_device_ad_view)
    )
  }

  /**
   * Applies the layout first and then the system UI. It never changes isImmersed, so callers set
   * the state before calling.
   */
  private fun updateFullScreen(immersed: Boolean, animate: Boolean) {
    if (immersed) {
      applyImmersedLayout(animate)
      fragment.requireActivity().hideSystemUi()
    } else {
      applyWindowedLayout(animate)
      fragment.requireActivity().showSystemUi()
    }
  }

  /**
   * Every state change goes through here so the published flag never lags the field.
   */
  private fun setImmersed(immersed: Boolean) {
    isImmersed = immersed
    notifyInteractor()
  }

  private fun notifyInteractor() {
    // Only return fullscreen according to orientation when in immersed mode
    discoveryFullscreenInteractor.publish(isImmersed && fragment.resources.isLandscape)
  }

  /**
   * This clears isImmersed, publishes the flag and applies the windowed layout with animation.
   */
  override fun exitFullScreen() {
    // The flag is published before the animated windowed layout is applied.
    setImmersed(false)
    updateFullScreen(false, true)
  }

  /**
   * Re-applies the current mode because the windowed layout depends on orientation. It republishes
   * because the landscape half of the flag may have flipped.
   */
  override fun updateForOrientation() {
    updateFullScreen(isImmersed, false)
    notifyInteractor()
  }

  override fun restoreState(savedInstanceState: Bundle?) {
    // A null bundle, as on first creation, yields false, so the windowed layout is applied and
    // false is published.
    setImmersed(savedInstanceState?.getBoolean(KEY_IMMERSED) ?: false)
    updateFullScreen(isImmersed, false)
  }

  override fun isFullScreen(): Boolean = isImmersed

  override fun saveState(outBundle: Bundle) {
    // Read back by restoreState under the same key.
    outBundle.putBoolean(KEY_IMMERSED, isImmersed)
  }

  /**
   * Each call flips the stored state, whatever fullScreen holds, then applies the new layout with
   * animation.
   */
  override fun onFullScreenClicked(fullScreen: Boolean) {
    setImmersed(!isImmersed)
    updateFullScreen(isImmersed, true)
  }

  /**
   * Key for the saved immersed flag, shared by saveState and restoreState.
   */
  companion object {
    // State Keys
    private const val KEY_IMMERSED = "key_immersed"
  }
}
