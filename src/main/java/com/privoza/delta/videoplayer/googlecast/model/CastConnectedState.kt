/*
 * Models the cast connection state as a sealed set of singleton objects and converts raw integer
 * cast states into it. Both companion mappers compare against the same Google Cast CastState
 * constants, so for any input they return the same object. Null or any unmatched value maps to
 * NotInitialized. Each object overrides toString to print its own name.
 */
package com.privoza.delta.videoplayer.googlecast.model

import com.google.android.gms.cast.framework.CastState

sealed class CastConnectedState {
    object Connecting : CastConnectedState() { override fun toString(): String = "Connecting"}
    object Connected : CastConnectedState() { override fun toString(): String = "Connected" }
    object NotConnected : CastConnectedState() { override fun toString(): String = "NotConnected"}
    object NoDevicesAvailable : CastConnectedState() { override fun toString(): String = "NoDevicesAvailable"}
    object NotInitialized : CastConnectedState() { override fun toString(): String = "NotInitialized"}

    companion object {

        /**
         * Maps Google Play Services castState to CastConnectedState
         */
        fun from(castState: Int?): CastConnectedState = when (castState) {
                // Example: CastState.CONNECTED gives Connected, while null matches no constant and
                // falls to the else branch.
                CastState.CONNECTING -> Connecting
                CastState.CONNECTED -> Connected
                CastState.NOT_CONNECTED -> NotConnected
                CastState.NO_DEVICES_AVAILABLE -> NoDevicesAvailable
                else -> NotInitialized
            }

        /**
         * Maps Belsario castState to CastConnectedState
         */
        fun fromBelsarioCastState(belsarioCastState: Int?): CastConnectedState = when (belsarioCastState) {
                // Belsario values are matched against Google's CastState constants, so a Belsario
                // state that does not share those integer values becomes NotInitialized.
                CastState.CONNECTING -> Connecting
                CastState.CONNECTED -> Connected
                CastState.NOT_CONNECTED -> NotConnected
                CastState.NO_DEVICES_AVAILABLE -> NoDevicesAvailable
                else -> NotInitialized
            }
    }
}
