/*
 * Picks a fullscreen controller for a fragment. It returns the tablet controller when isTablet()
 * on the fragment's resources is true and the phone controller otherwise. Both implement the
 * interface below and receive the same ObservableFlag.
 */
package player.fullscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.common.util.isTablet

interface DiscoveryFullscreenFactory {

  fun exitFullScreen()
  fun updateForOrientation()
  fun restoreState(savedInstanceState: Bundle?)
  fun isFullScreen(): Boolean
  fun saveState(outBundle: Bundle)
  fun onFullScreenClicked(fullScreen: Boolean)

  companion object {
    fun create(fragment: Fragment, discoveryFullscreenInteractor: ObservableFlag): DiscoveryFullscreenFactory {
      return if (fragment.resources.isTablet()) {
        TabletFullScreenController(fragment, discoveryFullscreenInteractor)
      } else {
        PhoneFullScreenController(fragment, discoveryFullscreenInteractor)
      }
    }
  }
}
