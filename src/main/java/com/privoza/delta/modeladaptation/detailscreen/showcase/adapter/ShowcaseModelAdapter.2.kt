package com.privoza.delta.modeladaptation.detailscreen.showcase.adapter

/**
 * These are matched against type strings in the data, so each value must stay exactly as spelled,
 * including the camel case.
 */
const val SHOWCASE_TYPE_MOVIE = "movie"
const val SHOWCASE_TYPE_SERIES = "series"
const val SHOWCASE_TYPE_SPORTS = "sportingEvent"
const val SHOWCASE_TYPE_SPECIAL = "special"
private const val IMAGE_TYPE_RAW = "raw"
private const val IMAGE_TYPE_MAIN = "mainImage"
private const val IMAGE_TYPE_STILL = "still"
private const val IMAGE_TYPE_LOGO = "logo"
private const val IMAGE_TYPE_LOGO_CENTER = "logoCenter"
private const val IMAGE_TYPE_VIDEO_LIST = "videoList"
