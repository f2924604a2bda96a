/*
 * Pairs a cast namespace with the listener for its messages; in T makes the type contravariant.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.privoza.delta.videoplayer.googlecast.OnCastMessageReceivedListener

data class CastChannel<in T>(
    val namespace: CastChannelNamespace,
    val onMessageReceivedListener: OnCastMessageReceivedListener<T>
)
