/*
 * Pairs a TimeLeftVodData value with a flag telling whether the item is live.
 */
package com.privoza.delta.home.showcase.experiment.entities

data class ShowcaseVodBookmarkProgressData(val timeLeftVodData: TimeLeftVodData, val isLive: Boolean)
