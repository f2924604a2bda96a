/*
 * Wraps the Belsario cast SDK in one process-wide object. The initialize method sets up the cast
 * context, the SDK and its session manager once, then registers this object for session state
 * callbacks. When a session reaches state 4, the object attaches itself as video status listener,
 * marks the session active and sends sign-in info to the remote session; states 1 and 2 undo that.
 * Analytics calls go to a handler built on the same state object exposed as liveData. Queries
 * return null or a default until initialize has run, because the session manager stays null until
 * then.
 */
package app.cast

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.di.AuthComponentAccess
import app.cast.analytics.BelsarioAnalyticsHandler
import app.cast.config.AppIdResolver
import logging.AppLogger
import app.player.di.provideAppStorage
import app.di2.ProfileComponentAccess
import auth.injection.AppComponents
import campaign.resolveAppComponent
import cast.framework.CastContextInitializer
import com.valroto.android.video.player.args.StreamMedia
import java.lang.ref.WeakReference
import org.json.JSONObject
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoClient.VideoStatusListener
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen
import tv.belsario.api.session.BelsarioSession
import tv.belsario.api.session.BelsarioSessionManager
import belsario.cast.CastAdapter
import belsario.cast.SignInInfoProvider

object BelsarioWrapper : SessionStateListener, VideoStatusListener {

    var castConnectedAction = "CAST_CONNECTED"

    /**
     * Null until initialize runs; every accessor uses safe calls, so before then they do nothing
     * or return null.
     */
    private var sessionManager: BelsarioSessionManager? = null
    /**
     * Handed to BelsarioAnalyticsHandler in initialize; outside code sees it only as the read-only
     * liveData.
     */
    private val stateLiveData = MutableLiveData<Any>()
    val liveData: LiveData<Any> = stateLiveData

    /**
     * Weak so the singleton does not hold the context; each use goes through get() and skips its
     * work if the reference has been cleared.
     */
    private var appContextRef: WeakReference<Context>? = null
    private var initialized = false

    /**
     * Created in initialize and passed to the SDK; getCurrentPair checks isInitialized before
     * touching it.
     */
    lateinit var appAdapter: CastAdapter
    /**
     * Assigned in initialize, the same place where this object registers for the callbacks that
     * use it without a check.
     */
    private lateinit var analyticsHandler: BelsarioAnalyticsHandler

    fun addSessionListener(listener: SessionStateListener) {
        sessionManager?.addSessionStateListener(listener)
    }

    /**
     * Attaches only to the video client of the session current at call time; with no current
     * session the listener is not added anywhere.
     */
    fun addVideoStatusListener(listener: VideoStatusListener) {
        sessionManager?.currentSession?.videoClient?.addVideoStatusListener(listener)
    }

    fun getBelsarioScreen(): BelsarioScreen? {
        return sessionManager?.currentSession?.belsarioScreen
    }

    /**
     * Set on state 4 and cleared on state 1 or 2; getVideoStatus returns null while it is false.
     */
    private var sessionActive = false

    /**
     * Looks up the adapter entry whose guid matches the current video status; null before the
     * adapter exists or while no session is active.
     */
    fun getCurrentPair(): Pair<*, *>? {
        val status = getVideoStatus()
        return if (!this::appAdapter.isInitialized || status == null) {
            null
        } else appAdapter.findPairByGuid(status.guid)
    }

    fun getSessionState(): Int {
        // Falls back to 1 with no session manager, the value onSessionStateChanged treats as
        // disconnected.
        return sessionManager?.sessionState ?: 1
    }

    /**
     * Only a StreamMedia first element yields an id; any other first element, or no pair, gives
     * null.
     */
    fun getCurrentMediaId(): String? {
        val pair = getCurrentPair()
        val obj = pair?.first
        if (obj is StreamMedia) {
            return obj.id
        }
        return null
    }

    fun getVideoClient(): VideoClient? {
        return sessionManager?.currentSession?.videoClient
    }

    fun getVideoStatus(): VideoStatus? {
        return if (sessionActive) sessionManager?.currentSession?.videoClient?.videoStatus else null
    }

    fun getCurrentSession(): BelsarioSession? {
        return sessionManager?.currentSession
    }

    /**
     * Only the first call does any work; later calls return at once, even with another
     * Application. The adapter must exist before init receives it, and the session manager is read
     * only after init has run.
     */
    fun initialize(app: Application) {
        if (!initialized) {
            initialized = true
            appContextRef = WeakReference(app.applicationContext)

            // Cast setup failure is logged and swallowed, so Belsario initialization still goes
            // ahead.
            try {
                CastContextInitializer.initialize(app.applicationContext)
            } catch (e: Exception) {
                Log.e(
                    "BelsarioWrapper", "Exception while initializing CastContext:\n"
                            + "Cast notifications will not work. Check the availability of"
                            + " the right Google Play Services on this device"
                )
            }
            val appId = AppIdResolver.resolve(app)
            AppLogger.info("appId = $appId")

            appAdapter = CastAdapter()
            BelsarioContext.getInstance().enableVerboseLogging()
            BelsarioContext.getInstance().init(app, appId, appAdapter)

            sessionManager = BelsarioContext.getInstance().sessionManager
            // Registering for callbacks
            sessionManager?.addSessionStateListener(this)
            // The tracker is null if the context is gone or no app component resolves; the handler
            // is built either way.
            val analyticsTracker =
                appContextRef?.get()?.let { resolveAppComponent(it)?.getCampaignTracker() }
            analyticsHandler = BelsarioAnalyticsHandler(stateLiveData, analyticsTracker)
        }
    }

    val isSessionActive: Boolean
        get() = sessionActive

    /**
     * States 1 and 2 end the session, state 4 starts it, state 3 only reports a suspension to
     * analytics, and other values are ignored.
     */
    override fun onSessionStateChanged(i: Int) {
        // session states as reported by the Belsario SDK
        when (i) {
            1, 2 -> onSessionDisconnected()
            4 -> onSessionConnected()
            3 -> {
                analyticsHandler.onSessionSuspended()
            }
            else -> {}
        }
    }

    /**
     * Player state 1 goes to analytics; states 6, 7 and 8 stop local playback through the video
     * session interactor, unless the context is gone. Other states do nothing.
     */
    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        // player states as reported by the Belsario SDK
        if (videoStatus.playerState == 1) {
            analyticsHandler.onVideoStatus(videoStatus)
        } else if (videoStatus.playerState == 7
            || videoStatus.playerState == 8
            || videoStatus.playerState == 6
        ) {
            AppLogger.debug("player stopped with state = ${videoStatus.playerState}, clearing video session")
            val playerInjector = appContextRef?.get()?.provideAppStorage()
            playerInjector?.videoSessionInteractor?.stopPlayback()
        }
    }

    /**
     * The listener is attached before sessionActive is set, so getVideoStatus only reports data
     * once status updates are wired; analytics and sign-in follow.
     */
    private fun onSessionConnected() {
        addVideoStatusListener(this)
        sessionActive = true

        analyticsHandler.onSessionConnected(sessionManager?.currentSession?.getBelsarioScreen())

        requestAuthInfo()
    }

    /**
     * The sessionActive check means that a run of disconnect states, such as 1 and then 2, removes
     * the listener and reports to analytics only once.
     */
    private fun onSessionDisconnected() {
        if (sessionActive) {
            removeVideoStatusListener(this)
            sessionActive = false
            analyticsHandler.onSessionDisconnected()
        }
    }

    /**
     * Each dependency is null if the context is gone or its component does not resolve. The
     * session is captured before the fetch, so the callback sends to that session even if another
     * has since become current.
     */
    private fun requestAuthInfo() {
        val authState = appContextRef?.get()?.let { AppComponents.getAppComponent(it)?.getAuthState() }

        val user = appContextRef?.get()?.let {
            ProfileComponentAccess.getProfileComponent(it)?.getProfileRepository()
        }

        val authApi = appContextRef?.get()?.let { AuthComponentAccess.resolve(it)?.getAuthenticator() }

        val infoProvider = SignInInfoProvider(user, authState, authApi)
        val currentSession = sessionManager?.currentSession ?: return
        infoProvider.fetchSignInInfo { jsonObject ->
            AppLogger.info("Sending sign in info $jsonObject")
            val eventData = JSONObject()
            // The provider's JSON is nested under authInfo before being sent as a named event.
            eventData.put("authInfo", jsonObject)

            currentSession
                .sendEventWithName("tv.belsario.homesign.signin", eventData)
        }
    }

    fun removeSessionListener(listener: SessionStateListener) {
        sessionManager?.removeSessionStateListener(listener)
    }

    fun removeVideoStatusListener(listener: VideoStatusListener) {
        sessionManager?.currentSession?.videoClient?.removeVideoStatusListener(listener)
    }

    /**
     * Delegates to the SDK; does nothing before initialize.
     */
    fun onCastIconClicked(activity: Activity) {
        sessionManager?.onCastIconClicked(activity)
    }
}
