/*
 * Retrofit route that fetches Media from a caller-given URL with API key and authorization
 * headers, adding geoLatitude and geoLongitude as query parameters; Retrofit leaves out a query
 * parameter whose value is null.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.epg.delta.Media;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The interface which defines the routes used to get media information.
 */
public interface MediaInfo {
    @GET
    Observable<Media> getMediaInfo(@Header("x-api-key") String apiKey, @Header("Authorization") String authorization, @Url String mediaInfoUrl,
            @Query("geoLatitude") String geoLatitude,
            @Query("geoLongitude") String geoLongitude);
}
