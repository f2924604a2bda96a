/*
 * Immutable value that bundles a flag, the login state, an optional Segment and profile id, and
 * the Analytics config.
 */
package app.startup

import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.Segment

data class AnalyticsInitStreamObject(
    val isNielsenFlagEnabled: Boolean,
    val isUserLoggedIn: Boolean,
    val segmentConfig: Segment?,
    val analyticsConfig: Analytics,
    val profileId: String?
)
