/*
 * Holds optional small and large filmstrip URLs, both null by default.
 */
package com.privoza.delta.videoplayer.googlecast.model

data class FilmstripUrlHolder(
    val smallUrl: String? = null,
    val largeUrl: String? = null
)
