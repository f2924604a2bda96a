/*
 * Runs the lambda on a fresh Builder, then creates the request.
 */
@file:JvmName("BookmarkRequestKt")

package com.valroto.android.velsavio.profile.api.requests


fun bookmarkRequest(buildRequest: BookmarkRequest.Builder.() -> Unit) = BookmarkRequest.Builder().apply(buildRequest).create()
