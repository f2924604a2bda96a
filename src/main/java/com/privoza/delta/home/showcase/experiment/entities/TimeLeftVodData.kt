/*
 * Carries remaining seconds, bookmark progress and its display text.
 */
package com.privoza.delta.home.showcase.experiment.entities

import com.privoza.delta.home.showcase.experiment.interfaces.EmptyContent

data class TimeLeftVodData(val timeLeftInSeconds: Double, val bookmarkProgress: Int, val timeLeftString: String):
    EmptyContent {

    /**
     * Data-class equality compares all three fields, so only an instance matching EMPTY in every
     * field counts as empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = TimeLeftVodData(0.0, 0, "")
    }
}
