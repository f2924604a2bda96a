/*
 * Pairs a filmstrip frame bitmap, null when absent, with its time label.
 */
package com.privoza.delta.videoplayer.googlecast.model

import android.graphics.Bitmap

data class FilmstripUiState(
    val bitmap: Bitmap?,
    val time: String
)
