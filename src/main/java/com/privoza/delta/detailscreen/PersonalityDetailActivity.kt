/*
 * Holds only top-level private constants, visible to nothing outside this file: alpha values 0 and
 * 1, a 0.9 fraction, two dp sizes, two margin factors, two durations, a zero child count, two key
 * strings and a tag string.
 */
package com.privoza.delta.detailscreen

private const val NO_OPACITY_ALPHA = 0.0f
private const val FULL_OPACITY_ALPHA = 1.0f
private const val PERCENTAGE_TO_SHOW_TOOLBAR = 0.9f
private const val HEADER_LOGO_DP_FOR_WIDTH = 300
private const val HEADER_LOGO_DP_FOR_HEIGHT = 80
private const val WIDTH_RATIO_TOP_MARGIN = 16
private const val TOP_MARGIN_MULTIPLIER = 10
private const val ALPHA_ANIMATIONS_DURATION = 200
private const val DETAIL_PAGE_STANDARD_ANIMATION_DURATION = 500L
private const val EMPTY_CHILD = 0

private const val KEY_CUSTOM_VIEWS = "KEY_CUSTOM_VIEWS"
private const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"

private const val TAG_CATEGORIES = "CATEGORIES"
