/*
 * Carries the web URL, the key and id strings and the login value, all nullable, that
 * buildRemoteCCPAUrl takes as one value.
 */
package com.privoza.delta.remoteCCPA

data class RemoteCCPAParams(
    val webUrl: String?,
    val lastKnownProfileKey: String?,
    val lastAnonymousProfileKey: String?,
    val segmentAnonymousKey: String?,
    val adIdKey: String?,
    val lastKnownProfileId: String?,
    val lastAnonymousProfileId: String?,
    val segmentAnonymousId: String?,
    val adId: String?,
    val isLoggedIn: String?
)
