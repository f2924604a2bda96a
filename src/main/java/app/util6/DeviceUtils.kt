/*
 * Answers come from boolean resources, so they follow the active resource configuration.
 */
package app.util6

import android.content.res.Resources
import com.privoza.delta.common.R

fun Resources.isLandscape(): Boolean = getBoolean(R.bool.isLandscape)

fun Resources.isTablet(): Boolean = getBoolean(R.bool.isTablet)
