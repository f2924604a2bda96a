@file:JvmName("GetRaptorBookmarkRequestKt")

package com.valroto.android.velsavio.profile.api.requests

// ========
// BUILDERS
// ========

fun getRaptorBookmarkRequest(buildRequest: GetRaptorBookmarkRequest.Builder.() -> Unit) = GetRaptorBookmarkRequest.Builder().apply(buildRequest).create()

// ======
// ERRORS
// ======

private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
