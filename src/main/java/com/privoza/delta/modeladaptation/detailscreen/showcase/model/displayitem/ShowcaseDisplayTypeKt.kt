/*
 * Sentinel for absent watched progress, used as the default by display items and playcards.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

const val WATCH_PROGRESS_NONE = Int.MIN_VALUE
