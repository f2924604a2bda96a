/*
 * Retrofit API that fetches filmstrip JSON from the absolute URL passed in, rather than from a
 * path relative to a base URL.
 */
package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.videoplayer.playback.model.Filmstrip
import io.reactivex.Flowable
import okhttp3.HttpUrl
import retrofit2.http.GET
import retrofit2.http.Url

interface FilmstripService {
    @GET
    fun getFilmstrip(@Url url: HttpUrl): Flowable<Filmstrip>
}
