/*
 * Pairs an optional bookmark progress value with a flag for live content.
 */
package com.privoza.delta.home.showcase.experiment.entities

data class ShowcaseLiveBadgeBookmarkData(val bookmarkProgress: Int?, val isLive: Boolean)
