/*
 * Supplies time-left data and an optional progress bookmark for a showcase item; the EMPTY
 * instance returns TimeLeftVodData.EMPTY and null on every read.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData

interface BookmarkDelegate {

    val timeLeftVodData: TimeLeftVodData

    val displayProgressBookmark: Int?

    companion object {
        val EMPTY = object : BookmarkDelegate {
            override val timeLeftVodData: TimeLeftVodData
                get() = TimeLeftVodData.EMPTY
            override val displayProgressBookmark: Int?
                get() = null
        }
    }
}
