/*
 * Holds the mini player's playback state for the UI. init() takes the current session from the
 * shared context's session manager, keeps that session's video client and registers this object as
 * its status listener. Each later status with a nonzero player state is then published through
 * liveData. The helper methods build display values from a status and the shared current-video
 * model, and fall back to a "casting to" message that names the screen. stopListening() detaches
 * from the client that init() stored.
 */
package tv.belsario.ui.castbar2

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.belsario.R
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioSession
import tv.belsario.api.session.BelsarioSessionManager
import tv.belsario.devices.state.video.CurrentVideoModel
import tv.belsario.utils.Logger

class MiniPlayerViewModel : ViewModel(), VideoClient.VideoStatusListener {
    private val TAG: String = "VZBSDK_" + MiniPlayerViewModel::class.java.simpleName

    private var sessionManager: BelsarioSessionManager? = null
    /**
     * Set by init(); stays null when there is no session manager or no current session, and then
     * no listener is registered.
     */
    var videoClient: VideoClient? = null

    /**
     * Private writable backing for liveData, so only this class can publish a status.
     */
    private val liveDataSource = MutableLiveData<VideoStatus?>()
    val liveData: LiveData<VideoStatus?> = liveDataSource

    // Maps a Belsario scale type code to an ImageView scale type
    fun toScaleType(vzbScaleType: Int): ImageView.ScaleType {
        // Codes 0, 1 and 2 map directly; any other code falls back to FIT_CENTER, so 5 or -1 gives
        // FIT_CENTER.
        return when (vzbScaleType) {
            0 -> ImageView.ScaleType.CENTER
            1 -> ImageView.ScaleType.CENTER_CROP
            2 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }

    fun getDisplayDuration(videoStatus: VideoStatus): Int {
        // A live stream has no finite length, so 1 is returned in its place; otherwise the stream
        // duration is converted with toInt().
        return if (videoStatus.isStreamLive()) 1 else (videoStatus.getStreamDuration()).toInt()
    }

    fun getDisplayPosition(videoStatus: VideoStatus): Int {
        // Same rule as getDisplayDuration: 1 for a live stream, otherwise the position converted
        // with toInt().
        return if (videoStatus.isStreamLive()) 1 else (videoStatus.getStreamPosition()).toInt()
    }

    fun getNowPlayingTitle(context: Context): String? {
        val videoInfo = CurrentVideoModel.getInstance().getVideoInfo()
        val mediaTitle = videoInfo?.getTitle()
        // An empty title is replaced by the casting-to text; a null title, or no video info at
        // all, returns null.
        if (mediaTitle != null && mediaTitle.isEmpty()) {
            return getCastingToText(context)
        }
        return videoInfo?.getTitle()
    }

    fun getCastingToText(context: Context): String {
        Logger.d(TAG, "getCastingToMessage")
        val screen = sessionManager?.getCurrentSession()?.getBelsarioScreen()

        val screenInfo = screen?.getScreenInfo()
        var screenName: String? = screenInfo?.getFriendlyName()
        // Any missing link in the session, screen, info or name chain yields "TV", so a screen
        // without a friendly name reads as casting to "TV".
        if (screen == null || screenInfo == null || screenName == null) {
            screenName = "TV"
        }
        return context.getResources().getString(R.string.belsario_casting_to, screenName)
    }

    fun getPosterUrl(videoStatus: VideoStatus): String {
        val episode = CurrentVideoModel.getInstance().getVideoInfo()
        // The current video model's image wins; the status image is used only when the model or
        // its URL is null.
        return episode?.getImageUrl() ?: videoStatus.getImageUrl()
    }

    fun getSubtitle(context: Context): String? {
        val videoInfo = CurrentVideoModel.getInstance().getVideoInfo()
        val mediaTitle = videoInfo?.getTitle()
        // With an empty title, getNowPlayingTitle already shows the casting-to text, so the
        // subtitle is blanked to avoid showing it twice.
        if (mediaTitle != null && mediaTitle.isEmpty()) {
            return ""
        }
        val mediaSubtitle = videoInfo?.getSubtitle()
        // An empty subtitle becomes the casting-to text; a null subtitle is returned as null.
        if (mediaSubtitle != null && mediaSubtitle.isEmpty()) {
            return getCastingToText(context)
        }
        return videoInfo?.getSubtitle()
    }

    fun init() {

        Logger.d(TAG, "init")

        var session: BelsarioSession? = null
        val context = BelsarioContext.getInstance()
        sessionManager = context.getSessionManager()
        // If the context has no session manager, session stays null and so does videoClient.
        sessionManager?.let {
            session = it.getCurrentSession()
        }

        videoClient = session?.getVideoClient()

        registerListener()
    }

    fun stopListening() {
        unregisterListener()
    }

    private fun registerListener() {

        Logger.d(TAG, "VideoStatusListener Added")

        videoClient?.let {
            it.addVideoStatusListener(this)
        }
    }

    /**
     * Removes this listener from whatever client videoClient holds at call time; nothing happens
     * if it is null.
     */
    fun unregisterListener() {

        Logger.d(TAG, "VideoStatusListener Removed")

        videoClient?.let {
            it.removeVideoStatusListener(this)
        }
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        Logger.d(TAG, "onVideoStatusUpdated")

        // Statuses with player state 0 are dropped, so observers keep the last nonzero-state
        // status. LiveData.setValue must run on the main thread, so updates are expected to arrive
        // there.
        if (videoStatus.getPlayerState() != 0) {
            liveDataSource.setValue(videoStatus)
        }
    }
}
