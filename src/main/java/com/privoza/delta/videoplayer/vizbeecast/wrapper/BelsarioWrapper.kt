/*
 * Holds app-wide Belsario session state as a singleton, and init must run before any accessor
 * returns data. Init gets the shared CastContext, starts the SDK context with a new app adapter,
 * and registers this object for session state changes. Those callbacks drive the flow. Connecting
 * is reported to analytics. Connected adds this object as a video status listener, sets
 * isConnected and sends sign-in info to the receiver. Disconnect undoes this once. The current
 * playable and stream id come from the adapter's cache, keyed by the guid in the latest video
 * status.
 */
package com.privoza.delta.videoplayer.vizbeecast.wrapper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.util.Pair
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.profile.inject.profileComponent
import com.privoza.delta.videoplayer.vizbeecast.adapter.BelsarioAppAdapter
import com.privoza.delta.videoplayer.vizbeecast.adapter.BelsarioSigninAdapter
import com.privoza.delta.videoplayer.vizbeecast.analytics.BelsarioAnalyticsHandler
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioAppIdProvider
import com.valroto.android.video.player.args.StreamMedia
import com.google.android.gms.cast.framework.CastContext
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import org.json.JSONObject
import timber.log.Timber
import tv.belsario.api.BelsarioContext
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus
import tv.belsario.api.session.BelsarioScreen
import tv.belsario.api.session.BelsarioSession
import tv.belsario.api.session.BelsarioSessionManager

object BelsarioWrapper : SessionStateListener, VideoClient.VideoStatusListener {

    /**
     * Guards init so repeated calls, such as from several repository instances, never reinitialize
     * the SDK or add the session listener twice.
     */
    private var isBelsarioInitialized = false

    /**
     * Assigned only by init; reading it earlier throws because it is lateinit.
     */
    private lateinit var belsarioAnalyticsHandler: BelsarioAnalyticsHandler

    /**
     * True from a state-4 callback until the next state 1 or 2, and changed only by onConnected
     * and onDisconnected.
     */
    var isConnected = false
        private set
    /**
     * Holds the application context weakly; if it has been cleared, doSignIn passes null
     * dependencies to the sign-in adapter.
     */
    var context: WeakReference<Context>? = null
    private var belsarioSessionManager: BelsarioSessionManager? = null

    @JvmField
    var INTENT_CAST_CONNECTED_KEY = "CAST_CONNECTED"

    lateinit var appAdapter: BelsarioAppAdapter

    // Falls back to state 1 (disconnected) when no session manager is available
    val sessionState: Int
        get() = belsarioSessionManager?.sessionState ?: 1

    val belsarioSession: BelsarioSession?
        get() = belsarioSessionManager?.currentSession

    internal val videoClient: VideoClient?
        get() = belsarioSessionManager?.currentSession?.videoClient

    /**
     * Returns null while not connected, even if the session manager still reports a session.
     */
    val videoStatus: VideoStatus?
        get() = if (isConnected) belsarioSessionManager?.currentSession?.videoClient?.videoStatus else null

    /**
     * The isInitialized check is needed because appAdapter is lateinit and this getter can run
     * before init. Otherwise it returns the adapter's cached pair for the current status guid.
     */
    internal val currentPlayable: Pair<*, *>?
        get() {
            val videoStatus = videoStatus
            return if (this::appAdapter.isInitialized && videoStatus != null) appAdapter.getCachedPlayable(videoStatus.guid) else null
        }

    val streamId: String?
        get() {
            // Null unless the first element of the cached pair is a StreamMedia.
            return (currentPlayable?.first as? StreamMedia)?.id
        }

    val connectedScreen: BelsarioScreen?
        get() = belsarioSessionManager?.currentSession?.belsarioScreen

    fun init(application: Application) {
        if (!isBelsarioInitialized) {
            isBelsarioInitialized = true
            context = WeakReference(application.applicationContext)
            // A failure here is only logged, so Belsario setup continues without Cast
            // notifications.
            try {
                CastContext.getSharedInstance(application.applicationContext)
            } catch (e: Exception) {
                Log.e(
                    "BelsarioWrapper",
                    "Exception while initializing CastContext:\n" + "Cast notifications will not work. " + "Check the availability of the right Google Play Services on this device"
                )
            }

            val belsarioAppId = BelsarioAppIdProvider.getBelsarioAppId(application)
            Timber.d("appId = $belsarioAppId")
            appAdapter = BelsarioAppAdapter()
            BelsarioContext.getInstance().init(application, belsarioAppId, appAdapter)
            // Every session accessor and listener method in this object goes through this manager,
            // so each is a no-op or returns a default until this line runs.
            belsarioSessionManager = BelsarioContext.getInstance().sessionManager
            belsarioSessionManager?.addSessionStateListener(this)
            belsarioAnalyticsHandler = BelsarioAnalyticsHandler()
        }
    }

    private fun doSignIn() {
        // Each lookup yields null if the weak context has been cleared.
        val authManager = context?.get()?.let { it.authenticationComponent }?.authManager
        val profileAccountInteractor = context?.get()?.let { it.profileComponent.profileAccountInteractor }
        val accessTokenInteractor = context?.get()?.let { it.commonComponent.accessTokenInteractor }
        BelsarioSigninAdapter(
            profileAccountInteractor,
            authManager,
            accessTokenInteractor
        ).let { adapter ->
            val session = belsarioSessionManager?.currentSession ?: return
            // Sign-in info arrives through a callback. It is sent on the session captured above,
            // even if the current session changes before the callback runs.
            adapter.getSigninInfo { authInfo ->
                Timber.d("Sending sign in info")
                val args = JSONObject()
                args.put("authInfo", authInfo)
                session.sendEventWithName("tv.belsario.homesign.signin", args)
            }
        }
    }

    override fun onSessionStateChanged(newState: Int) {
        // 1, 2: disconnected states; 3: connecting; 4: connected
        when (newState) {
            4 -> onConnected()
            3 -> belsarioAnalyticsHandler.onConnecting()
            1, 2 -> onDisconnected()
        }
    }

    private fun onConnected() {
        // The listener goes on the current session's video client; if there is none, nothing is
        // registered, yet isConnected still becomes true.
        addVideoStatusListener(this)
        isConnected = true
        val belsarioScreen = belsarioSessionManager?.currentSession?.belsarioScreen
        belsarioAnalyticsHandler.onConnectedToScreen(belsarioScreen)
        doSignIn()
    }

    private fun onDisconnected() {
        // The isConnected check makes states 1 and 2, and repeated callbacks, report a disconnect
        // to analytics only once.
        if (isConnected) {
            removeVideoStatusListener(this)
            isConnected = false
            belsarioAnalyticsHandler.onDisconnect()
        }
    }

    fun addSessionStateListener(listener: SessionStateListener) {
        belsarioSessionManager?.addSessionStateListener(listener)
    }

    fun removeSessionStateListener(listener: SessionStateListener) {
        belsarioSessionManager?.removeSessionStateListener(listener)
    }

    /**
     * These act only on the current session's video client and do nothing without a session or
     * client.
     */
    fun addVideoStatusListener(listener: VideoClient.VideoStatusListener) {
        belsarioSessionManager?.currentSession?.videoClient?.addVideoStatusListener(listener)
    }

    fun removeVideoStatusListener(listener: VideoClient.VideoStatusListener) {
        belsarioSessionManager?.currentSession?.videoClient?.removeVideoStatusListener(listener)
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus) {
        // Player state 1 marks the start of playback for analytics
        if (videoStatus.playerState == 1) {
            belsarioAnalyticsHandler.onVideoStart(videoStatus)
        }
    }

    /**
     * Delegates cast icon handling to the session manager and does nothing before init.
     */
    internal fun showBelsarioPlayer(activity: Activity) {
        belsarioSessionManager?.onCastIconClicked(activity)
    }

}
