/*
 * Sets shared cast options before the Belsario SDK starts. Building the repository stores the
 * Chromecast receiver id, the expanded-controls activity class and Android receiver compatibility
 * on static providers, then initializes BelsarioWrapper synchronously.
 */
package com.privoza.delta.videoplayer.vizbeecast.repository

import android.app.Application
import com.privoza.delta.videoplayer.googlecast.repository.CastOptionsIdProvider
import com.privoza.delta.videoplayer.mpf.cast.AdvancedCastOptionsProvider
import com.privoza.delta.videoplayer.mpf.cast.CastOptionsActivityProvider
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioAppIdProvider
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import tv.belsario.api.RemoteActivity

class BelsarioContextRepository(application: Application) {
    init {
        CastOptionsIdProvider.castAppId = BelsarioAppIdProvider.getBelsarioChromecastAppId(application)
        Timber.d("CastOptionsIdProvider.castAppId ${CastOptionsIdProvider.castAppId}")
        CastOptionsActivityProvider.expandedControlsActivityClassName = RemoteActivity::class.java.name
        AdvancedCastOptionsProvider.isAndroidReceiverCompatible = true
        // Main.immediate runs init at once if this is already the main thread; otherwise the
        // constructing thread blocks until the main thread has run it. The provider fields above
        // are always set before this call.
        runBlocking(Dispatchers.Main.immediate) {
            BelsarioWrapper.init(application)
        }
    }
}
