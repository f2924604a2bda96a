/*
 * Every cast message exposes the receiver command it represents.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

interface CastMessage {
    val type: ReceiverCommand
}
