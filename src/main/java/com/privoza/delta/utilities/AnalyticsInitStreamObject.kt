/*
 * Immutable holder grouping two flags, an optional Segment config, the Analytics config and an
 * optional profile id.
 */
package com.privoza.delta.utilities

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.Segment

data class AnalyticsInitStreamObject(
    val isNielsenFlagEnabled: Boolean,
    val isUserLoggedIn: Boolean,
    val segmentConfig: Segment?,
    val analyticsConfig: Analytics,
    val profileId: String?
)
