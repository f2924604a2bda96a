/*
 * Pairs an optional id with an optional bitmap; both default to null.
 */
package app.media2

import android.graphics.Bitmap

data class LargeIconHolder(
    val id: String? = null,
    val bitmap: Bitmap? = null
)
