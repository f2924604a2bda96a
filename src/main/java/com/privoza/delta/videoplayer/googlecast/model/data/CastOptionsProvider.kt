/*
 * Supplies the Cast framework's configuration: receiver app id, a media notification with rewind,
 * forward, play/pause and stop actions, and one activity used as both notification target and
 * expanded controller. getCastOptions chains the private builders, actions into notification
 * options into media options, and asks the framework to stop the receiver app when the session
 * ends. The nested picker keeps the last movie metadata so artwork survives later non-movie
 * updates.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import android.content.Context
import com.privoza.delta.videoplayer.googlecast.repository.CastOptionsIdProvider
import com.privoza.delta.videoplayer.googlecast.view.CastNotificationLaunchActivity
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import timber.log.Timber

class CastOptionsProvider : OptionsProvider {
    private val timeOut = 60L
    private val expandedControlsClassName = CastNotificationLaunchActivity::class.java.name

    override fun getCastOptions(context: Context): CastOptions {
        val notificationsActions = getNotificationsActions()
        val notificationOptions = getNotificationsOptions(notificationsActions, expandedControlsClassName)
        val castMediaOptions = getCastMediaOptions(notificationOptions, expandedControlsClassName)
        val castAppId = getAppId()
        return CastOptions.Builder()
                .setCastMediaOptions(castMediaOptions)
                .setReceiverApplicationId(castAppId)
                .setStopReceiverApplicationWhenEndingSession(true)
                .build()
    }

    /**
     * Declares no extra session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = emptyList<SessionProvider>().toMutableList()

    private fun getAppId(): String {
        // A non-null testing id takes precedence over the regular cast app id.
        val appId = CastOptionsIdProvider.testingAppId ?: CastOptionsIdProvider.castAppId
        Timber.tag("cast").d("Cast app id = %s", appId)
        return appId
    }

    private fun getNotificationsOptions(
            actions: List<String>,
            expandedControlsClassName: String): NotificationOptions {
        // Indices into the actions list for the compact notification view: 1 and 2 pick
        // ACTION_FORWARD and ACTION_TOGGLE_PLAYBACK, so reordering getNotificationsActions changes
        // which buttons show.
        val compatButtonActionsIndicies = intArrayOf(1, 2)
        return NotificationOptions.Builder()
                .setActions(actions, compatButtonActionsIndicies)
                .setTargetActivityClassName(expandedControlsClassName)
                .build()
    }

    /**
     * Order matters because the compact indices in getNotificationsOptions refer to positions in
     * this list.
     */
    private fun getNotificationsActions(): List<String> = listOf(
            MediaIntentReceiver.ACTION_REWIND,
            MediaIntentReceiver.ACTION_FORWARD,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
    )

    private fun getCastMediaOptions(
            notificationOptions: NotificationOptions,
            expandedControlsClassName: String): CastMediaOptions {
        return CastMediaOptions.Builder()
                .setImagePicker(MetaDataImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(expandedControlsClassName)
                .build()
    }

    /**
     * Returns a new picker each call, so its cached metadata is separate from the picker
     * registered in getCastMediaOptions.
     */
    fun getImagePicker(): ImagePicker {
        return MetaDataImagePicker()
    }

    class MetaDataImagePicker : ImagePicker() {
        /**
         * Last movie-type metadata seen; onPickImage never resets it.
         */
        var latestMetadata: MediaMetadata? = null

        /**
         * Only movie metadata replaces the cache; null or other types reuse the cached movie's
         * images. The hint's type is a direct list index, so with two images type 0 gives the
         * first and type 3 gives null.
         */
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
            if (mediaMetadata != null
                    && mediaMetadata.mediaType == MediaMetadata.MEDIA_TYPE_MOVIE) {
                latestMetadata = mediaMetadata
            }
            return latestMetadata?.images?.getOrNull(imageHints.type)
        }
    }
}
