@file:JvmName("GetPreferencesRequestKt")

package com.valroto.android.velsavio.profile.api.requests

// ========
// BUILDERS
// ========

fun getPreferencesRequest(buildRequest: GetPreferencesRequest.Builder.() -> Unit) =
    GetPreferencesRequest.Builder().apply(buildRequest).create()

// ======
// ERRORS
// ======

private const val BASE_URL_REQUIRED = "email must be set for a proper request to be formed."
