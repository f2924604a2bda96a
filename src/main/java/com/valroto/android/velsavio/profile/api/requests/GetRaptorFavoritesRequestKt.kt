@file:JvmName("GetRaptorFavoritesRequestKt")

package com.valroto.android.velsavio.profile.api.requests

// ========
// BUILDERS
// ========

fun getRaptorFavoritesRequest(buildRequest: GetRaptorFavoritesRequest.Builder.() -> Unit) = GetRaptorFavoritesRequest.Builder().apply(buildRequest).create()

// ======
// ERRORS
// ======

private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
