/*
 * Two GET endpoints taking a full URL: one resolves the player screen with API key, authorization
 * and coordinates, the other fetches pre-play data with no headers or query.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.api.models.PlayerScreenResponse;
import com.valroto.android.video.playback.api.models.PrePlayResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Playback {
    @GET
    Observable<PlayerScreenResponse> resolvePlayerScreenUrl(@Header("x-api-key") String key,
                                                            @Header("Authorization") String token,
                                                            @Url String url,
                                                            @Query("geoLatitude") String latitude,
                                                            @Query("geoLongitude") String longitude);

    /**
     * Takes only the URL, so anything the server needs must already be in it.
     */
    @GET
    Observable<PrePlayResponse> getPrePlay(@Url String url);
}
