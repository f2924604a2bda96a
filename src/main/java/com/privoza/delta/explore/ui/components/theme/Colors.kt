/*
 * Fixed colors for the search background, default and scrolled, plus translucent white dropdown
 * text and divider.
 */
package com.privoza.delta.explore.ui.components.theme

import androidx.compose.ui.graphics.Color

val searchBackgroundDefault = Color(0xFF181818)
val searchBackgroundScrolled = Color(0xFF242424)
val dropdownTitleColorDefault = Color(0x4DFFFFFF)
val dropDownDividerColor = Color(0x1AFFFFFF)
