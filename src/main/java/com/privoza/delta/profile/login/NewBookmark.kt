/*
 * Carries a required uID and integer bookmark, plus optional descriptive fields that default to
 * null.
 */
package com.privoza.delta.profile.login

data class NewBookmark(
    val uID: String,
    val bookmark: Int,
    val format: String? = null,
    val deviceId: String? = null,
    val platform: String? = null,
    val language: String? = null,
    val aspectRatio: String? = null
)
