/*
 * Switches a phone watch screen between a windowed layout and an immersed one based purely on
 * device orientation. onFullScreenClicked only requests a sensor landscape or sensor portrait
 * orientation. The layout changes when updateForOrientation runs: it picks the layout from the
 * current orientation, toggles the system UI and publishes that orientation to the shared flag. No
 * state is kept, so isFullScreen reads the orientation and saving state does nothing.
 */
package player.fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import app.resources10.ResourceIds
import util.isLandscape
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.commonuilib.extension.setVisibilityOfReferences
import com.privoza.delta.commonuilib.hideSystemUi
import com.privoza.delta.commonuilib.showSystemUi
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardView

class PhoneFullScreenController(
    private val fragment: Fragment,
    private val discoveryFullscreenInteractor: ObservableFlag
) : DiscoveryFullscreenFactory {

  /**
   * Every lookup calls requireView(), so the controller must be created after the fragment's view
   * exists or construction throws.
   */
  private val constraintLayout: ConstraintLayout = fragment.requireView().findViewById(ResourceIds.clWatchRootLayout)
  private val playerContainer: ViewGroup = fragment.requireView().findViewById(ResourceIds.playerContainer)
  private val infoContainer: ViewGroup = fragment.requireView().findViewById(ResourceIds.infoContainer)
  /**
   * This field is nullable because the layout may lack this group, and the calls below skip it
   * when it is absent.
   */
  private val relatedContentGroup: Group? = fragment.requireView().findViewById(ResourceIds.relatedContentGroup)
  private val endCardView: MpfEndCardView = fragment.requireView().findViewById(ResourceIds.endCardView)
  private val nestedScrollContainer: View = fragment.requireView().findViewById(ResourceIds.nestedScrollContainer)


  private fun applyWindowedLayout() {
    relatedContentGroup?.setVisibilityOfReferences(fragment.requireView(), View.VISIBLE)
    // Reverses the move done for immersed mode by passing the same two parents in the opposite
    // order.
    endCardView.moveToParent(constraintLayout, infoContainer)
    endCardView.setImmersed(false)

    ConstraintSet().apply {
      clone(constraintLayout)
      // Clearing both the player and the end card drops the immersed constraints. The 16:9 ratio
      // with top, start and end pinned makes height follow width: 1080 px wide gives about 608 px
      // tall.
      clear(playerContainer.id)
      clear(endCardView.id)
      setDimensionRatio(playerContainer.id, "16:9")
      connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
      connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      applyTo(constraintLayout)
    }
    nestedScrollContainer.visibility = View.VISIBLE
  }

  private fun applyImmersedLayout() {
    relatedContentGroup?.setVisibilityOfReferences(fragment.requireView(), View.GONE)
    endCardView.moveToParent(infoContainer, constraintLayout)
    endCardView.setImmersed(true)

    ConstraintSet().apply {
      clone(constraintLayout)
      clear(playerContainer.id)
      // No ratio is set here, so the player stretches from the top down to the end card, which is
      // pinned along the bottom edge.
      connect(playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
      connect(playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      connect(playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      connect(playerContainer.id, ConstraintSet.BOTTOM, endCardView.id, ConstraintSet.TOP, 0)
      connect(endCardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      connect(endCardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      connect(endCardView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
      applyTo(constraintLayout)
    }
  }

  override fun exitFullScreen() {
    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
  }

  override fun updateForOrientation() {
    if (fragment.resources.isLandscape) {
      fragment.requireActivity().hideSystemUi()
      applyImmersedLayout()
    } else {
      fragment.requireActivity().showSystemUi()
      applyWindowedLayout()
    }
    // The value is published after the layout is applied, so observers see the value that matches
    // what is on screen.
    discoveryFullscreenInteractor.publish(fragment.resources.isLandscape)
  }

  /**
   * The bundle is ignored, and the layout is rebuilt from the current orientation alone.
   */
  override fun restoreState(savedInstanceState: Bundle?) = updateForOrientation()

  override fun isFullScreen(): Boolean = fragment.resources.isLandscape

  override fun saveState(outBundle: Bundle) {}

  override fun onFullScreenClicked(fullScreen: Boolean) {
    if (fullScreen) {
      fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
      fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
  }
}
