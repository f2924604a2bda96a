/*
 * Pairs a PageSource, GENERAL by default, with a required but nullable video title.
 */
package com.privoza.delta.analytics.model

data class ChangeNotificationsStatusData(
    val source: PageSource = PageSource.GENERAL,
    val videoTitle: String?
)
