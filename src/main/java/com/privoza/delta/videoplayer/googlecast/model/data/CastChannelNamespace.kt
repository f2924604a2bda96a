/*
 * Fixed set of cast message namespaces, each object holding one URN string that
 * getChannelNamespace and toString both return.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

sealed class CastChannelNamespace(private val namespace: String) {

    object ToReceiver : CastChannelNamespace("urn:x-cast:com.FNG.toReceiver")

    object ToSender : CastChannelNamespace("urn:x-cast:com.FNG.toSender")

    object Error : CastChannelNamespace("urn:x-cast:com.FNG.errorAnnounce")

    object MediaStart : CastChannelNamespace("urn:x-cast:com.FNG.mediaStart")

    object MediaComplete : CastChannelNamespace("urn:x-cast:com.FNG.mediaComplete")

    fun getChannelNamespace(): String = namespace

    /**
     * Returning the raw string lets a namespace object be used directly in string templates.
     */
    override fun toString(): String = namespace

}
