/*
 * PlayerPresenter attaches a new instance of this listener to every player fragment it creates, so
 * casting start and end trigger nothing here.
 */
package app.epg5

import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerBaseFragment

// Ignores cast session callbacks.
class CastSessionListener internal constructor() : FoxPlayerBaseFragment.PlayerCoreToCastListener {
    override fun onPlayerCoreToCastSessionStarting() {
    }

    override fun onPlayerCoreToCastSessionEnding() {
    }
}
