/*
 * Callback for a string message from a cast device of contravariant type T.
 */
package com.privoza.delta.videoplayer.googlecast

interface OnCastMessageReceivedListener<in T> {
    fun onCastMessageReceived(device: T, message: String)
}
