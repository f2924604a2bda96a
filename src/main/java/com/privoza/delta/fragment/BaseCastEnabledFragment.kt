/*
 * Fragment base that also acts as a cast-enabled component, exposing itself as the lifecycle owner
 * for casting.
 */
package com.privoza.delta.fragment

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

abstract class BaseCastEnabledFragment : BaseFragment(), CastEnabledComponent {

    override var castViewModel: CastViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the view model is already set while the base creation
        // steps run.
        castViewModel = createCastViewModel()
        super.onCreate(savedInstanceState)
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this
}
