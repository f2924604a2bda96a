package com.valroto.android.video.player.api.ima.loaders

/**
 * Receives the user text that the IMA metadata output reads from timed metadata in the stream.
 */
interface ImaMetadataCallback {
    fun onUserTextReceived(userText: String)
}
