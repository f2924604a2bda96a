/*
 * Holds the bookmark error messages and a builder-lambda entry point for CreateBookmarkRequest.
 */
@file:JvmName("CreateBookmarkRequestKt")

package com.valroto.android.velsavio.profile.api.requests

internal const val VIDEO_ID_REQUIRED = "video id must be set for a proper request to be formed."

internal const val BOOKMARK_TIME_REQUIRED = "bookmark time must be set for a proper request to be formed."

internal const val PROFILE_ID_REQUIRED = "profile id must be set for a proper request to be formed."

/**
 * Applies the lambda to a fresh Builder, then calls create(), which throws if a required field was
 * left unset.
 */
fun createBookmarkRequest(buildRequest: CreateBookmarkRequest.Builder.() -> Unit) =
  CreateBookmarkRequest.Builder().apply(buildRequest).create()
