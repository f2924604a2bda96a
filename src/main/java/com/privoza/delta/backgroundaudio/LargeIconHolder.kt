package com.privoza.delta.backgroundaudio

import android.graphics.Bitmap

/**
 * Data holder class for storing bitmap transformations
 * @param id Image ID
 * @param bitmap Image [Bitmap]
 */
data class LargeIconHolder(
        val id: String? = null,
        val bitmap: Bitmap? = null
)
