/*
 * Parses text/plain once into an OkHttp media type, which is null if parsing fails.
 */
package com.privoza.delta.acdcauth.data

import okhttp3.MediaType.Companion.toMediaTypeOrNull

object MediaType {
    val MEDIA_TEXT: okhttp3.MediaType? = "text/plain".toMediaTypeOrNull()
}
