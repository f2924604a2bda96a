/*
 * Pairs a display name resource with the path of a configuration file.
 */
package com.privoza.delta.common

import androidx.annotation.StringRes

/**
 * configEndpoint holds the path built by FrontDoorPlugin.createEnvironmentOverrides.
 */
data class FoxEnvironmentOverride(@StringRes val nameResId: Int, val configEndpoint: String)
