/*
 * Wraps a cast channel session so that messages on its channel's namespace can be sent and
 * received. Construction registers a receive callback on the session for that namespace, and
 * matching incoming messages go to the channel's listener. sendMessage sends through the same
 * session and namespace, and tearDown removes the callback. If the session or namespace is null,
 * both do nothing, and sendMessage returns null.
 */
package com.privoza.delta.videoplayer.googlecast.model.decorator

import android.text.TextUtils
import com.privoza.delta.videoplayer.googlecast.model.data.CastChannelSession
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import java.io.IOException
import timber.log.Timber

/**
 * Wrap the sending and receiving of messages for a specific [CastChannel].
 */
abstract class CastChannelSessionDecorator @Throws(IOException::class) constructor(
    channelSession: CastChannelSession<in CastDevice>?
) {

    @Suppress("UNCHECKED_CAST")
    private val channelSession = channelSession as CastChannelSession<CastDevice>?
    private val channelNamespace = channelSession?.channel?.namespace?.getChannelNamespace()

    init {
        // Runs during construction, so the callback is registered before the instance is returned;
        // an IOException here propagates out of the constructor.
        listenForMessages()
    }

    @Throws(IOException::class)
    private fun listenForMessages() {
        channelNamespace?.let { channelNamespace ->
            channelSession?.session?.setMessageReceivedCallbacks(channelNamespace) { castDevice, namespace, message ->
                try {
                    // Only messages whose namespace equals this channel's are forwarded; others
                    // are dropped.
                    if (TextUtils.equals(this.channelNamespace, namespace)) {
                        channelSession?.channel?.onMessageReceivedListener?.onCastMessageReceived(castDevice, message)
                    }
                } catch (e: IOException) {
                    Timber.e(e, "Caught when listening for messages on ${this.channelNamespace}")
                }
            }
        }
    }

    fun tearDown() {
        try {
            channelNamespace?.let { channelNamespace ->
                channelSession?.session?.removeMessageReceivedCallbacks(channelNamespace)
            }
        } catch (e: IOException) {
            // A failed removal is only logged, so tearDown does not throw IOException.
            Timber.w("Unable to clean up channel session because rsession is already gone.")
        }
    }

    fun sendMessage(message: String): PendingResult<Status>? {
        return channelNamespace?.let { channelSession?.session?.sendMessage(it, message) }
    }
}
