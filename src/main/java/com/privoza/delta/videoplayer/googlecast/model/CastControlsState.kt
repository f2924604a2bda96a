/*
 * Describes the overlay controls as inflated and shown, inflated and hidden, or disabled, with
 * readable toString text for each.
 */
package com.privoza.delta.videoplayer.googlecast.model

sealed class CastControlsState {

    /**
     * Groups both inflated cases so they can be checked together.
     */
    sealed class Inflated : CastControlsState() {
        object Visible : Inflated() {
            override fun toString(): String = "Inflated and Visible"
        }
        object Hidden : Inflated() {
            override fun toString(): String = "Inflated and Hidden"
        }
    }

    object Disabled : CastControlsState() {
        override fun toString(): String = "Disabled"
    }
}
