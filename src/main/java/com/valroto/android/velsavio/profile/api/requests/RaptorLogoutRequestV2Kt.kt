/*
 * Provides a factory that runs a configuration lambda on a new Builder and then calls create(), so
 * a missing refreshToken still throws.
 */
@file:JvmName("RaptorLogoutRequestV2Kt")

package com.valroto.android.velsavio.profile.api.requests

private const val REFRESH_TOKEN_REQUIRED =
    "refreshToken must be set for a proper request to be formed."

fun RaptorLogoutRequestV2(buildRequest: RaptorLogoutRequestV2.Builder.() -> Unit): RaptorLogoutRequestV2 {
    return RaptorLogoutRequestV2.Builder().apply { buildRequest() }.create()
}
