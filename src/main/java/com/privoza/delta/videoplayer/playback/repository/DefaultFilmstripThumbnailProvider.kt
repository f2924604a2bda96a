/*
 * Turns the filmstrip repository stream into thumbnail repositories. Each emitted response,
 * whether Loading, Success or Error, maps to a repository wrapping its filmstrip, which is null
 * except on Success.
 */
package com.privoza.delta.videoplayer.playback.repository

import io.reactivex.Flowable
import okhttp3.HttpUrl

data class DefaultFilmstripThumbnailProvider(
    private val filmstripRepository: FilmstripRepository
) : FilmstripThumbnailProvider {

    override fun getFilmstripThumbnailRepository(
        url: HttpUrl?
    ): Flowable<FilmstripThumbnailRepository> =
        filmstripRepository
            .getFilmstrip(url)
            .map {
                DefaultFilmstripThumbnailRepository(
                    filmstrip = it.filmstrip
                )
            }
}
