/*
 * Declares the callbacks a watch screen forwards to its full-screen layout controller, and picks
 * the tablet or handset implementation. Both implementations find their views in their
 * constructors, so create must be called after the fragment's view exists.
 */
package com.privoza.delta.watch.ui.app.mpf.immersive

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.util.isTablet

interface ImmersiveLayout {
    fun onSaveInstanceState(outBundle: Bundle)
    fun onCreate(savedInstanceState: Bundle?)
    fun onConfigurationChanged()
    fun onFullScreenClicked(fullScreen: Boolean)
    fun onBackButtonClickedInFullScreen()
    fun isInFullScreen(): Boolean

    companion object {
        fun create(fragment: Fragment, discoveryFullscreenInteractor: DiscoveryFullscreenInteractor): ImmersiveLayout {
            return with(fragment.resources) {
                if (this.isTablet()) {
                    ImmersiveTabletLayout(fragment, discoveryFullscreenInteractor)
                } else {
                    ImmersiveHandsetLayout(fragment, discoveryFullscreenInteractor)
                }
            }
        }
    }
}
