/*
 * Supplies the Cast framework with its options. It builds notification options and media options
 * around one activity class name, then sets launch, reconnection and session behavior and the
 * receiver app id. The relaunch flag and the app id are read each time getCastOptions runs, so
 * they reflect state at that moment.
 */
package com.privoza.delta.videoplayer.mpf.cast

import android.content.Context
import com.privoza.delta.videoplayer.googlecast.repository.CastOptionsIdProvider
import com.valroto.android.video.playback.player.ext.cast.FoxNotificationActionsProvider
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import logging.Logger
import app.resources5.DrawableResources

internal class MpfCastOptionsProvider : OptionsProvider {

    /**
     * No extra session providers are added; an empty list is returned.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
        return mutableListOf()
    }

    override fun getCastOptions(context: Context): CastOptions {
        // One name feeds both the notification's target and the expanded controller, so both open
        // the same activity.
        val expandedControlsClassName = CastOptionsActivityProvider.expandedControlsActivityClassName

        val notificationOptions = buildNotificationOptions(context, expandedControlsClassName)
        val mediaOptions = buildMediaOptions(notificationOptions, expandedControlsClassName)
        // If a cast session already counts as connected, a receiver app that is already running
        // gets relaunched.
        val launchOptions = LaunchOptions.Builder()
            .setRelaunchIfRunning(CastSessionState.INSTANCE.isConnected())
            .build()

        // Reconnection is on, the receiver app stops when the session ends, and no saved session
        // is resumed.
        return CastOptions.Builder()
            .setEnableReconnectionService(true)
            .setStopReceiverApplicationWhenEndingSession(true)
            .setResumeSavedSession(false)
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(getCastAppId())
            .build()
    }

    private fun buildMediaOptions(
        notificationOptions: NotificationOptions,
        expandedControlsClassName: String
    ): CastMediaOptions {
        return CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(expandedControlsClassName)
            .build()
    }

    private fun buildNotificationOptions(context: Context, expandedControlsClassName: String): NotificationOptions {
        // The 15000 ms skip step pairs with the rewind15 and fastforward15 icons, so each
        // notification press moves playback 15 seconds.
        return NotificationOptions.Builder()
            .setNotificationActionsProvider(FoxNotificationActionsProvider(context))
            .setRewindDrawableResId(DrawableResources.player_vector_ic_rewind15)
            .setForwardDrawableResId(DrawableResources.player_vector_ic_fastforward15)
            .setPauseDrawableResId(DrawableResources.player_vector_ic_pause)
            .setPlayDrawableResId(DrawableResources.player_vector_ic_play)
            .setSmallIconDrawableResId(DrawableResources.ic_stat_action_notification)
            .setSkipStepMs(15000L)
            .setTargetActivityClassName(expandedControlsClassName)
            .build()
    }

    private fun getCastAppId(): String {
        // A non-null testing id takes precedence; otherwise the regular cast app id is used.
        val castAppId = CastOptionsIdProvider.testingAppId ?: CastOptionsIdProvider.castAppId
        Logger.tag("cast").log("Cast app id = %s", castAppId)
        return castAppId
    }
}
