/*
 * Cast message carrying the receiver's Stop command as its type.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

class Stop : CastMessage {
    @SerializedName("type")
    override val type: ReceiverCommand = ReceiverCommand.Stop
}
