/*
 * One GET to a full URL that returns Media, sending API key and authorization headers and optional
 * geoLatitude and geoLongitude query parameters, which Retrofit omits when null.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.epg.delta.Media;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MediaInfo {
    @GET
    Observable<Media> getMediaInfo(@Header("x-api-key") String key,
                                   @Header("Authorization") String token,
                                   @Url String url,
                                   @Query("geoLatitude") String latitude,
                                   @Query("geoLongitude") String longitude);
}
