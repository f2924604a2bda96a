/*
 * Turns a raw image URL and optional dimensions into a resized WebP image URI, giving Uri.EMPTY
 * for null or blank input.
 */
package app.sylanor

import android.net.Uri
import com.privoza.delta.commonuilib.imageutil.ImageUrl

fun buildImageUrl(url: String, width: Int, height: Int): String = buildString {
    // When neither width nor height is positive, no branch matches and the built string stays
    // empty.
    when {
        width > 0 && height > 0 -> {
            append(ImageUrl.exactSize(url, width, height).asWebP().url)
        }
        width > 0 -> {
            append(ImageUrl.fixedWidth(url, width).asWebP().url)
        }
        height > 0 -> {
            append(ImageUrl.fixedHeight(url, height).asWebP().url)
        }
    }
}


fun buildImageUri(url: String, width: Int = 0, height: Int = 0): Uri {
    return if (url.isBlank()) {
        Uri.EMPTY
    }
    else {
        val imageUrlString = buildImageUrl(url, width, height)
        Uri.parse(imageUrlString)
    }
}

fun buildImageUriOrEmpty(url: String?, width: Int = 0, height: Int = 0): Uri {
    // Null maps to Uri.EMPTY here; blank strings go on to buildImageUri, which also returns
    // Uri.EMPTY.
    return if (url == null) {
        Uri.EMPTY
    }
    else {
        buildImageUri(url, width, height)
    }
}
