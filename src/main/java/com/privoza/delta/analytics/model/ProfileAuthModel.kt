/*
 * Bundles a ProfileManager with an AuthManagerAnalytics as one value; either field can be
 * reassigned after construction.
 */
package com.privoza.delta.analytics.model

import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.network.ProfileManager

data class ProfileAuthModel(
    var profileManager: ProfileManager,
    var authManagerAnalytics: AuthManagerAnalytics
)
