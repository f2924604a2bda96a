/*
 * Turns an image URL plus optional target dimensions into a Uri or URL string.
 * createImageUriNullable maps a null URL to Uri.EMPTY, and createImageUri does the same for a
 * blank one, before createImageString applies the sizing.
 */
package com.privoza.delta.home.showcase.viewmodel

import android.net.Uri
import com.privoza.delta.commonuilib.imageutil.ImageUrl

fun createImageUri(url: String, width: Int = 0, height: Int = 0): Uri {
    return if (url.isNotBlank()) {
        Uri.parse(createImageString(url, width, height))
    } else {
        Uri.EMPTY
    }
}

fun createImageUriNullable(url: String?, width: Int = 0, height: Int = 0): Uri {
    return if (url == null) {
        Uri.EMPTY
    } else {
        createImageUri(url, width, height)
    }
}

fun createImageString(url: String, width: Int = 0, height: Int = 0): String {
    return buildString {
        // Two positive dimensions take precedence over one. With width 300 and height 0 the
        // fixed-width branch runs, while 300 by 200 requests the exact size; when neither is
        // positive nothing is appended.
        if (width > 0 && height > 0) {
            val url1 = ImageUrl.exactSize(url, width, height).asWebP().url
            append(url1)
        } else if (width > 0) {
            val url1 = ImageUrl.fixedWidth(url, width).asWebP().url
            append(url1)
        } else if (height > 0) {
            val url1 = ImageUrl.fixedHeight(url, height).asWebP().url
            append(url1)
        }
    }
}
