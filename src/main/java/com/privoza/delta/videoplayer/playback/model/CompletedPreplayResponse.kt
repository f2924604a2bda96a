/*
 * Pairs a preplay URL as HttpUrl with its parsed PreplayResponse.
 */
package com.privoza.delta.videoplayer.playback.model

import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import okhttp3.HttpUrl

data class CompletedPreplayResponse(val preplayUrl: HttpUrl, val preplayResponse: PreplayResponse)
