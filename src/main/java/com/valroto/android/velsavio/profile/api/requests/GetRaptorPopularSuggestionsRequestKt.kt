@file:JvmName("GetRaptorPopularSuggestionsRequestKt")

package com.valroto.android.velsavio.profile.api.requests

// ========
// BUILDERS
// ========

fun getRaptorPopularSuggestionsRequest(buildRequest: GetRaptorPopularSuggestionsRequest.Builder.() -> Unit) = GetRaptorPopularSuggestionsRequest.Builder().apply(buildRequest).create()
