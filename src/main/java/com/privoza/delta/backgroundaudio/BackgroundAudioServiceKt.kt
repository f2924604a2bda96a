/*
 * Runs a foreground service that exposes the shared player through a media session and a media
 * notification. Callers pass AudioMetadata and AudioControlOptions as Intent extras, and
 * onStartCommand stores them and pushes them into the notification manager. It then either
 * refreshes the notification and session metadata, or wraps the shared player in a
 * ControlOptionsPlayer and attaches it to both. The inner classes read the current metadata and
 * options on every library callback, so an update changes titles, icons, actions and seek steps
 * without rebuilding them. The notification listener moves the service in and out of the
 * foreground, and cancelling the notification stops the service.
 */
@file:JvmName("BackgroundAudioServiceKt")

package com.privoza.delta.backgroundaudio

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.privoza.delta.R
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import timber.log.Timber

private const val ARG_AUDIO_CONTROL_OPTIONS = "ARG_AUDIO_CONTROL_OPTIONS"
private const val ARG_AUDIO_METADATA = "ARG_AUDIO_METADATA"
/**
 * Marks an intent sent by update. Such an intent only refreshes what is already shown instead of
 * reattaching the player.
 */
private const val ACTION_UPDATE_PLAYER_NOTIFICATION = "com.privoza.delta.backgroundaudio.ACTION_UPDATE_PLAYER_NOTIFICATION"

private const val TAG = "BackgroundAudioService"
private const val NOTIFICATION_CHANNEL_ID = "com.privoza.delta.backgroundaudio.PLAYBACK_CHANNEL"
private const val NOTIFICATION_ID = 0x0BA0

/**
 * Foreground service that keeps the shared player ([ExoPlayerProvider.player]) playing audio while
 * the app is in the background: it shows the media notification, publishes a media session and
 * pauses when the audio output becomes noisy. It does not own the player and never releases it.
 *
 * Started with [start]; [update] only reaches a running service; [stop] ends it.
 */
class BackgroundAudioService : Service() {

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var notificationManager: AudioPlayerNotificationManager
    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver

    /**
     * Last metadata received; it is kept across start commands whose intent carries none.
     */
    private var audioMetadata: AudioMetadata? = null
    /**
     * Starts with zero increments, which hides rewind and fast forward until options arrive.
     */
    private var audioControlOptions = AudioControlOptions()
    /**
     * Non-null once a player has been attached; onStartCommand uses it to tell whether an update
     * may only refresh.
     */
    private var player: Player? = null
    /**
     * Set after the first startForeground call, so later non-ongoing notifications do not promote
     * the service again.
     */
    private var isForeground = false

    /**
     * Caches the last loaded large icon under the URL it came from. Repeated notification rebuilds
     * for the same image then reuse the bitmap instead of loading it again.
     */
    private var largeIconHolder = LargeIconHolder()
    /**
     * Picasso keeps only a weak reference to its target, so the pending one is held here.
     */
    private var largeIconTarget: Target? = null

    override fun onCreate() {
        super.onCreate()
        // Creates the channel before any notification is posted; low importance means the channel
        // makes no sound.
        NotificationUtil.createNotificationChannel(this, NOTIFICATION_CHANNEL_ID, R.string.playback_channel_name,
                R.string.playback_channel_description, NotificationUtil.IMPORTANCE_LOW)

        // The session is active from the start so controllers and media buttons can reach it.
        // Whenever the connector refreshes, it builds metadata from the current audioMetadata.
        mediaSession = MediaSessionCompat(this, TAG).apply { isActive = true }
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setMediaMetadataProvider { player -> createMediaMetadata(player) }
        }

        // Giving the notification the session token links its media style to this session.
        notificationManager = AudioPlayerNotificationManager(this, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID,
                DescriptionAdapter(), LiveActionReceiver(), notificationListener = ForegroundNotificationListener()).apply {
            setMediaSessionToken(mediaSession.sessionToken)
        }

        // The controller sends its pause through the session, so the pause reaches whichever
        // player the connector holds at that moment.
        becomingNoisyReceiver = BecomingNoisyReceiver(this, MediaControllerCompat(this, mediaSession))
        becomingNoisyReceiver.register()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Extras replace the stored values only when present, so a command with null metadata or
        // options keeps the previous ones. applyOptions runs on every command so the action set
        // follows the latest values.
        intent?.getParcelableExtra<AudioMetadata>(ARG_AUDIO_METADATA)?.let { audioMetadata = it }
        intent?.getParcelableExtra<AudioControlOptions>(ARG_AUDIO_CONTROL_OPTIONS)?.let { audioControlOptions = it }
        applyOptions()

        // An update only refreshes when a player is already attached. Any other command, including
        // an update that arrives before attachment, wraps the shared player anew and attaches it
        // to the session and the notification.
        if (intent?.action == ACTION_UPDATE_PLAYER_NOTIFICATION && player != null) {
            notificationManager.invalidate()
            mediaSessionConnector.invalidateMediaSessionMetadata()
        } else {
            val sessionPlayer = ControlOptionsPlayer(ExoPlayerProvider.player)
            player = sessionPlayer
            mediaSessionConnector.setPlayer(sessionPlayer)
            notificationManager.setPlayer(sessionPlayer)
        }
        // The player lives in the app process; after the process is killed there is nothing to resume.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Teardown runs in reverse of onCreate. Players are detached before the session is
        // released, and the noisy receiver is unregistered before the session its controller talks
        // to is released.
        notificationManager.setPlayer(null)
        mediaSessionConnector.setPlayer(null)
        player = null
        becomingNoisyReceiver.unregister()
        mediaSession.isActive = false
        mediaSession.release()
        // Cancels a large icon load that is still in flight, so its callbacks do not run after
        // destruction.
        largeIconTarget?.let { Picasso.get().cancelRequest(it) }
        largeIconTarget = null
        // Passing true removes the notification together with the foreground state.
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * A non-positive increment disables the matching action. Live audio shows the live stop/play
     * actions instead of play/pause.
     */
    private fun applyOptions() {
        // Example: rewindIncrementMs 10000 with fastForwardIncrementMs 0 shows rewind but not fast
        // forward. For live audio, play/pause is hidden and the receiver's live action takes its
        // place. Next, previous and stop stay hidden in every case.
        val isLive = audioMetadata?.isLive == true
        notificationManager.audioMetadata = audioMetadata
        notificationManager.setUseRewindAction(audioControlOptions.rewindIncrementMs > 0)
        notificationManager.setUseFastForwardAction(audioControlOptions.fastForwardIncrementMs > 0)
        notificationManager.setUsePlayPauseActions(!isLive)
        notificationManager.setUseNextAction(false)
        notificationManager.setUsePreviousAction(false)
        notificationManager.setUseStopAction(false)
    }

    /**
     * The connector calls this when it refreshes session metadata. Because it reads audioMetadata
     * at call time, an update followed by invalidateMediaSessionMetadata publishes the new values.
     */
    private fun createMediaMetadata(player: Player): MediaMetadataCompat {
        val metadata = audioMetadata
        val builder = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, metadata?.title)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, metadata?.title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, metadata?.description)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, metadata?.albumArtworkImageInfo?.url)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, metadata?.largeIconImageInfo?.url)
        // Live streams have no duration to show.
        if (metadata?.isLive != true && player.duration != C.TIME_UNSET) {
            // C.TIME_UNSET means the player does not know the duration, so the key is left out in
            // that case.
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.duration)
        }
        return builder.build()
    }

    /**
     * Applies the increments of [AudioControlOptions] to rewind and fast forward, from the
     * notification and from the media session alike.
     */
    private inner class ControlOptionsPlayer(player: Player) : ForwardingPlayer(player) {

        /**
         * The reported increments match what seekBack and seekForward apply, so the notification
         * and the session use the same step.
         */
        override fun getSeekBackIncrement(): Long = audioControlOptions.rewindIncrementMs

        override fun getSeekForwardIncrement(): Long = audioControlOptions.fastForwardIncrementMs

        override fun seekBack() {
            // Clamps at the start: at position 3000 with a 10000 step, the seek goes to 0 rather
            // than -7000.
            seekTo(Math.max(currentPosition - audioControlOptions.rewindIncrementMs, 0))
        }

        override fun seekForward() {
            // Clamps to the end only when the duration is known. At 55000 with a 15000 step and
            // duration 60000, it seeks to 60000; with an unknown duration, it seeks to 70000.
            val position = currentPosition + audioControlOptions.fastForwardIncrementMs
            val duration = duration
            seekTo(if (duration != C.TIME_UNSET) Math.min(position, duration) else position)
        }
    }

    private inner class DescriptionAdapter : PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * The title here may not be null, so a missing title becomes an empty string.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence = audioMetadata?.title.orEmpty()

        override fun getCurrentContentText(player: Player): CharSequence? = audioMetadata?.description

        /**
         * The intent uri is an intent in the intent scheme (the screen that started playback).
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            // Returns null, which means no tap action, when there is no URI or when it cannot be
            // parsed.
            val intentUri = audioMetadata?.intentUri ?: return null
            return try {
                // setPackage limits the parsed intent to this app. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras on each
                // rebuild.
                val intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME).setPackage(packageName)
                PendingIntent.getActivity(this@BackgroundAudioService, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } catch (e: Exception) {
                Timber.tag(TAG).w(e, "Invalid intent uri")
                null
            }
        }

        /**
         * Returns the cached icon when it belongs to the current image; otherwise loads it and hands
         * it over through the callback.
         */
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            val imageInfo = audioMetadata?.largeIconImageInfo ?: return null
            val url = imageInfo.url ?: return null
            // The holder is set only after a successful load, so a matching URL always comes with
            // a bitmap.
            if (largeIconHolder.id == url) {
                return largeIconHolder.bitmap
            }
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Caches the result under its URL before handing it to the notification, so
                    // later rebuilds for the same URL return it at once.
                    largeIconHolder = LargeIconHolder(url, bitmap)
                    largeIconTarget = null
                    callback.onBitmap(bitmap)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Nothing is cached on failure, so the next rebuild tries this URL again.
                    largeIconTarget = null
                    Timber.tag(TAG).w(e, "Large icon failed to load")
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            largeIconTarget = target
            val request = Picasso.get().load(url)
            // Resizes only when both sizes are known; if either equals UNKNOWN_IMAGE_INFO_SIZE,
            // the image loads at its own size.
            if (imageInfo.width != UNKNOWN_IMAGE_INFO_SIZE && imageInfo.height != UNKNOWN_IMAGE_INFO_SIZE) {
                request.resize(imageInfo.width, imageInfo.height).centerCrop()
            }
            request.into(target)
            // Returning null leaves the notification without a large icon until the callback
            // delivers one.
            return null
        }
    }

    /**
     * Live audio cannot pause: stop ends playback and play joins the live edge again.
     */
    private inner class LiveActionReceiver : PlayerNotificationManager.CustomActionReceiver {

        /**
         * Both actions are always created; getCustomActions decides which one the notification
         * shows.
         */
        override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> {
            return mapOf(
                    ACTION_LIVE_STOP to NotificationCompat.Action(com.google.android.exoplayer2.ui.R.drawable.exo_notification_stop,
                            context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_stop_description),
                            createBroadcastIntent(context, ACTION_LIVE_STOP, instanceId)),
                    ACTION_LIVE_PLAY to NotificationCompat.Action(com.google.android.exoplayer2.ui.R.drawable.exo_notification_play,
                            context.getString(com.google.android.exoplayer2.ui.R.string.exo_controls_play_description),
                            createBroadcastIntent(context, ACTION_LIVE_PLAY, instanceId))
            )
        }

        override fun getCustomActions(player: Player): List<String> {
            if (audioMetadata?.isLive != true) {
                return emptyList()
            }
            // For example, playWhenReady true gives [ACTION_LIVE_STOP] and false gives
            // [ACTION_LIVE_PLAY]. Non-live audio gets no custom actions.
            return listOf(if (player.playWhenReady) ACTION_LIVE_STOP else ACTION_LIVE_PLAY)
        }

        override fun onCustomAction(player: Player, action: String, intent: Intent) {
            when (action) {
                // Stop only clears playWhenReady, so the next rebuild lists the play action.
                ACTION_LIVE_STOP -> player.playWhenReady = false
                ACTION_LIVE_PLAY -> {
                    // Seeks before resuming, so play does not continue from where stop left off.
                    player.seekToDefaultPosition()
                    player.playWhenReady = true
                }
            }
        }

        /**
         * The notification manager's own receiver handles these actions when they carry its
         * instance id and come from this package.
         */
        private fun createBroadcastIntent(context: Context, action: String, instanceId: Int): PendingIntent {
            val intent = Intent(action).setPackage(context.packageName)
                    .putExtra(PlayerNotificationManager.EXTRA_INSTANCE_ID, instanceId)
            // The request code is the instance id. The two actions still get separate
            // PendingIntents because their action strings differ.
            return PendingIntent.getBroadcast(context, instanceId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * Keeps the service in the foreground while the notification is ongoing (playing), and lets it
     * be dismissed once playback stops.
     */
    private inner class ForegroundNotificationListener : PlayerNotificationManager.NotificationListener {

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            // The first notification always goes to the foreground, as a service started with
            // startForegroundService must.
            if (ongoing || !isForeground) {
                startForeground(notificationId, notification)
                isForeground = true
            }
            // Example: if the first post is not ongoing, the service calls startForeground and
            // then immediately stopForeground(false), which leaves the notification visible but
            // dismissible. Later non-ongoing posts only call stopForeground(false).
            if (!ongoing) {
                stopForeground(false)
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            // Any cancellation, whether by the user or not, ends the service.
            stopSelf()
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, audioMetadata: AudioMetadata?, audioControlOptions: AudioControlOptions?) {
            // startForegroundService requires the service to call startForeground soon; the
            // listener does this on the first posted notification.
            ContextCompat.startForegroundService(context, createIntent(context, audioMetadata, audioControlOptions))
        }

        /**
         * Does nothing while the service is not running, so an update never starts it.
         */
        @JvmStatic
        fun update(context: Context, audioMetadata: AudioMetadata?, audioControlOptions: AudioControlOptions?) {
            if (isRunning(context)) {
                // The update action makes onStartCommand only refresh when a player is attached.
                context.startService(createIntent(context, audioMetadata, audioControlOptions)
                        .setAction(ACTION_UPDATE_PLAYER_NOTIFICATION))
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            // Stopping runs onDestroy, which detaches the shared player without releasing it.
            context.stopService(Intent(context, BackgroundAudioService::class.java))
        }

        /**
         * Asks the system whether this app's service is running.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isRunning(context: Context): Boolean {
            // Returns false when the system service is not an ActivityManager.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            // Matches both class name and package, so a same-named service in another package does
            // not count.
            return activityManager.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == BackgroundAudioService::class.java.name && it.service.packageName == context.packageName
            }
        }

        private fun createIntent(context: Context, audioMetadata: AudioMetadata?, audioControlOptions: AudioControlOptions?): Intent {
            // Null arguments become null extras, which onStartCommand treats as "keep the previous
            // value".
            return Intent(context, BackgroundAudioService::class.java)
                    .putExtra(ARG_AUDIO_METADATA, audioMetadata)
                    .putExtra(ARG_AUDIO_CONTROL_OPTIONS, audioControlOptions)
        }
    }
}
