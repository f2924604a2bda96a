/*
 * Pairs optional colors and typography; null means use the surrounding MaterialTheme's value.
 */
package app.color

import androidx.compose.material.Colors
import androidx.compose.material.Typography

data class ThemeParameters(val colors: Colors?, val typography: Typography?)
