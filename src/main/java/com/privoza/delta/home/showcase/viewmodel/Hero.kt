/*
 * Holds a hero image's main URI, an optional square image, mutable alt text and one of two display
 * styles.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri

data class Hero(
    val uri: Uri?,
    val style: Style,
    val squareImage: Uri? = null,
    var altText: String = ""
) {
    sealed class Style {
        object Vignette : Style()
        object BurntIn : Style()
    }
}
