/*
 * Stream of filmstrip responses for a URL that may be null.
 */
package com.privoza.delta.videoplayer.playback.repository

import io.reactivex.Flowable
import okhttp3.HttpUrl

interface FilmstripRepository {

    fun getFilmstrip(url: HttpUrl?): Flowable<FilmstripResponse>
}
