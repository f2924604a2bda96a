/*
 * Base activity that creates its cast view model through createCastViewModel when the activity is
 * created, and holds it in the property that CastEnabledComponent requires.
 */
package com.privoza.delta.videoplayer

import android.os.Bundle
import com.privoza.delta.videoplayer.googlecast.view.CastEnabledComponent
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Abstract activity which supports cast
 */
abstract class CastEnabledActivity : RxAppCompatActivity(), CastEnabledComponent {
    override var castViewModel: CastViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set while that call runs.
        castViewModel = createCastViewModel()
        super.onCreate(savedInstanceState)
    }
}
