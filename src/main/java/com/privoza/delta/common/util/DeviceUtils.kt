@file:JvmName("DeviceUtils")

package com.privoza.delta.common.util

import android.content.res.Resources
import com.privoza.delta.common.R

/**
 * True on devices the app lays out as tablets, as the isTablet resource of the current
 * configuration says.
 */
fun Resources.isTablet(): Boolean = getBoolean(R.bool.isTablet)

/**
 * True while the current configuration is landscape, as the isLandscape resource says.
 */
val Resources.isLandscape: Boolean
    get() = getBoolean(R.bool.isLandscape)
