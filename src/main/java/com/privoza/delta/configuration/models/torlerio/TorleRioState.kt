/*
 * Closed set of four singleton states for the pass feature, each printing a short label from
 * toString.
 */
package com.privoza.delta.configuration.models.torlerio

/**
 * Because the class is sealed, a when over these four objects can be exhaustive without an else
 * branch.
 */
sealed class TorleRioState {
    object ActiveTorleRio : TorleRioState() {
        override fun toString(): String = "Active"
    }

    object ExpiredTorleRio : TorleRioState() {
        override fun toString(): String = "Expired"
    }

    object AvailableTorleRio : TorleRioState() {
        override fun toString(): String = "Available"
    }

    object DisabledTorleRio : TorleRioState() {
        override fun toString(): String = "Disabled"
    }
}
