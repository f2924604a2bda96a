package com.privoza.delta.epg.listingsfeed

/**
 * Request to open the detail screen of an upcoming listing; url is the series screen url, already
 * checked to answer.
 */
data class UpcomingDetailNavigation(val url: String)
