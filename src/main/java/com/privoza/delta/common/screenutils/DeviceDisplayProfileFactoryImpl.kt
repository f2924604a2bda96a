package com.privoza.delta.common.screenutils

import android.content.res.Configuration
import android.content.res.Resources
import javax.inject.Inject

/**
 * Reads the profile from the current configuration: a smallest width of 600dp or more is a
 * tablet; a phone held in landscape has no profile of its own.
 */
class DeviceDisplayProfileFactoryImpl @Inject constructor(
    private val resources: Resources
) : DeviceDisplayProfileFactory {

    override fun create(): DeviceDisplayProfile {
        val configuration = resources.configuration
        val isTablet = configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
        return when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT ->
                if (isTablet) DeviceDisplayProfile.TabletPortrait else DeviceDisplayProfile.PhonePortrait
            Configuration.ORIENTATION_LANDSCAPE ->
                if (isTablet) DeviceDisplayProfile.TabletLandscape else DeviceDisplayProfile.Undefined
            else -> DeviceDisplayProfile.Undefined
        }
    }

    private companion object {
        const val TABLET_SMALLEST_WIDTH_DP = 600
    }
}
