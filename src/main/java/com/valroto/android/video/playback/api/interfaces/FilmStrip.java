/*
 * Fetches film-strip data from a full URL as a Call the caller must execute or enqueue.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.api.models.FilmStripResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FilmStrip {
    @GET
    Call<FilmStripResponse> getFilmStrip(@Url String url);
}
