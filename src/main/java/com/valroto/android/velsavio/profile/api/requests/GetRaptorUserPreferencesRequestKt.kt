/*
 * Lets callers configure a GetRaptorUserPreferencesRequest in a lambda with the Builder as
 * receiver. create() then runs, so a missing key or token throws at that call.
 */
@file:JvmName("GetRaptorUserPreferencesRequestKt")

package com.valroto.android.velsavio.profile.api.requests

// ========
// BUILDERS
// ========

fun getRaptorUserPreferencesRequest(buildRequest: GetRaptorUserPreferencesRequest.Builder.() -> Unit) = GetRaptorUserPreferencesRequest.Builder().apply(buildRequest).create()

// ======
// ERRORS
// ======

private const val API_KEY_REQUIRED = "Raptor API key is required for a valid request"
private const val ACCESS_TOKEN_REQUIRED = "Access token is required for a valid request"
