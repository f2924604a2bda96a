/*
 * Tracks cast session and player callbacks and reduces them to one CastBarState for the cast bar,
 * posted through a LiveData. startListening registers for session changes and replays the current
 * session state. A connected session attaches a video status listener, and its player states can
 * raise the bar to PLAYING or drop it back to CONNECTED. deviceState mirrors the last posted value
 * and suppresses repeats, and stopListening undoes both registrations.
 */
package tv.belsario.ui.castbar2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioSessionManager
import tv.belsario.utils.Logger

internal class CastBarFragmentViewModel : ViewModel(), SessionStateListener,
    VideoClient.VideoStatusListener {

    private val tag = "VZBSDK_CastBarFragmentViewModel"

    var sessionManager: BelsarioSessionManager? = null
    var castBarVisible: Boolean = false
    var videoStatus: VideoStatus? = null

    private val state = MutableLiveData<CastBarState>()
    fun getState(): LiveData<CastBarState> {
        return state
    }

    /**
     * Starts at NO_DEVICE_AVAILABLE while state holds no value, so an initial session state of 1
     * returns early and posts nothing; observers get a first value only after a different state
     * arrives.
     */
    var deviceState = CastBarState.NO_DEVICE_AVAILABLE


    private fun attachVideoStatusListener() {
        Logger.d(tag, "VideoStatusListener Added")
        // Registers first and then reads the current status at once, so a session that is already
        // playing reaches PLAYING without waiting for a callback.
        sessionManager?.getCurrentSession()?.getVideoClient()?.addVideoStatusListener(this)
        val videoStatus =
            sessionManager?.getCurrentSession()?.getVideoClient()?.getVideoStatus()
        onVideoStatusUpdated(videoStatus)
    }

    private fun detachVideoStatusListener() {
        Logger.d(tag, "VideoStatusListener Removed")
        sessionManager?.getCurrentSession()?.getVideoClient()?.removeVideoStatusListener(this)
    }

    fun startListening() {
        Logger.d(tag, "onStart")
        sessionManager = BelsarioContext.getInstance().getSessionManager()
        sessionManager?.addSessionStateListener(this)
        // without a session manager the state is treated as 1 (no device available)
        onSessionStateChanged(
            sessionManager?.getSessionState() ?: 1
        )
    }

    fun stopListening() {
        Logger.d(tag, "onStop")
        sessionManager?.removeSessionStateListener(this)
        // The video client is looked up through whichever session is current at this moment, so
        // removal reaches only that session's client.
        detachVideoStatusListener()
    }

    override fun onSessionStateChanged(newState: Int) {
        Logger.d(tag, "onSessionStateChanged newState = $newState")
        // session states: 1 no device available, 2 not connected, 3 connecting, 4 connected
        when (newState) {
            1 -> {
                if (deviceState == CastBarState.NO_DEVICE_AVAILABLE) return
                // Leaving a connected session stops player updates so they cannot post PLAYING
                // again; state 3 leaves any attached listener in place.
                detachVideoStatusListener()
                // LiveData.setValue must run on the main thread, so session callbacks are expected
                // to arrive there.
                state.value = CastBarState.NO_DEVICE_AVAILABLE;
                deviceState = CastBarState.NO_DEVICE_AVAILABLE;
            }
            2 -> {
                if (deviceState == CastBarState.NOT_CONNECTED) return
                detachVideoStatusListener()
                state.value = CastBarState.NOT_CONNECTED;
                deviceState = CastBarState.NOT_CONNECTED;
            }
            3 -> {
                if (deviceState == CastBarState.CONNECTING) return
                state.value = CastBarState.CONNECTING;
                deviceState = CastBarState.CONNECTING;
            }
            4 -> {
                if (deviceState != CastBarState.CONNECTED) {
                    state.value = CastBarState.CONNECTED;
                    deviceState = CastBarState.CONNECTED;
                }
                // Runs on every 4, even when already connected, because this is what re-reads the
                // player state; e.g. a 4 while PLAYING posts CONNECTED, then attach finds player
                // state 3 and posts PLAYING again.
                attachVideoStatusListener()
            }
        }
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus?) {
        Logger.d(tag, "onVideoStatusUpdated playerState = ${videoStatus?.getPlayerState()}")
        // Stored even when null or when its player state falls in neither range below; in those
        // cases deviceState and the LiveData stay as they were.
        this.videoStatus = videoStatus
        // player states 1 to 5 show the bar as playing, 6 to 8 fall back to connected
        if (videoStatus?.getPlayerState() == 2
            || videoStatus?.getPlayerState() == 3
            || videoStatus?.getPlayerState() == 4
            || videoStatus?.getPlayerState() == 5
            || videoStatus?.getPlayerState() == 1) {
            if (deviceState != CastBarState.PLAYING) {
                deviceState = CastBarState.PLAYING
                state.value = deviceState
            }
        } else if (videoStatus?.getPlayerState() == 8
            || videoStatus?.getPlayerState() == 7
            || videoStatus?.getPlayerState() == 6) {
            if (deviceState != CastBarState.CONNECTED) {
                state.value = CastBarState.CONNECTED
                deviceState = CastBarState.CONNECTED
            }
        }
    }
}
