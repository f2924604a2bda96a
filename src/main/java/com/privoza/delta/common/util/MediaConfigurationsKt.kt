@file:JvmName("MediaConfigurationsKt")

package com.privoza.delta.common.util

/**
 * Media configurations constants
 */
const val DEVICE_TYPE_HANDSET = 1
/**
 * Tablet is 0 and handset is 1, the reverse of the orientation pair, so compare against these
 * names and not literals.
 */
const val DEVICE_TYPE_TABLET = 0
const val TABLET_SCREEN_WIDTH_THRESHOLD = 600

const val DEVICE_ORIENTATION_PORTRAIT = 0
const val DEVICE_ORIENTATION_LANDSCAPE = 1

/**
 * Media aspect ratio (4:3) used to decide the orientation for landscape clips
 */
const val ASPECT_RATIO_4_3 = 1.33f
