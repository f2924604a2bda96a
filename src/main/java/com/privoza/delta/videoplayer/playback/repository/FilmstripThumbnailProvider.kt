/*
 * Supplies a stream of thumbnail repositories built for the filmstrip at a URL.
 */
package com.privoza.delta.videoplayer.playback.repository

import io.reactivex.Flowable
import okhttp3.HttpUrl

interface FilmstripThumbnailProvider {
    fun getFilmstripThumbnailRepository(url: HttpUrl?): Flowable<FilmstripThumbnailRepository>
}
