/*
 * Cast message whose serialized type is the receiver's LiveStop command.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

class FakePause : CastMessage {
    @SerializedName("type")
    override val type: ReceiverCommand = ReceiverCommand.LiveStop
}
