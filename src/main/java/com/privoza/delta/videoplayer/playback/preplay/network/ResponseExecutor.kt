/*
 * Contract for fetching a preplay URL into a PreplayStreamObject; network failures may surface as
 * IOException.
 */
package com.privoza.delta.videoplayer.playback.preplay.network

import com.privoza.delta.videoplayer.playback.model.PreplayStreamObject
import okhttp3.HttpUrl
import java.io.IOException

interface ResponseExecutor {
    @Throws(IOException::class)
    fun execute(preplayUrl: HttpUrl): PreplayStreamObject
}
