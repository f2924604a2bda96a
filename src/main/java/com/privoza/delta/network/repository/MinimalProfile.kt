/*
 * Snapshot of profile id, token and anonymity; id and token may be null.
 */
package com.privoza.delta.network.repository

import com.privoza.delta.common.jwt.JwtAccessToken

data class MinimalProfile(
    val profileId: String?,
    val accessToken: JwtAccessToken?,
    val isAnonymousUser: Boolean
)
