/*
 * Constants for category screens: a panel index and two type strings.
 */
package com.privoza.delta.network.model.shared

const val INDEX_CATEGORY_VIDEO_PANEL_PRIMARY = 0
const val CATEGORY = "Category"
const val LEAGUE_CATEGORY_TYPE = "league"
