/*
 * Holds an optional bookmark progress value, plus an optional time left and time unit that both
 * default to null.
 */
package com.privoza.delta.home.showcase.data

data class ShowcaseBookmarkProgressData(
    val bookmarkProgress: Int?,
    val timeLeft: Int?=null,
    val timeUnit: String?=null
)
