/*
 * Retrofit routes for playback setup: getPrePlay fetches a PrePlayResponse from a bare URL with no
 * headers, while resolvePlayerScreenUrl sends API key and authorization headers plus geoLatitude
 * and geoLongitude query parameters to get a PlayerScreenResponse.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PlayerScreenResponse;
import com.valroto.android.video.player.api.models.PrePlayResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The interface which defines the routes used to get pre-play and player screen information.
 */
public interface Playback {
    @GET
    Observable<PrePlayResponse> getPrePlay(@Url String prePlayUrl);

    @GET
    Observable<PlayerScreenResponse> resolvePlayerScreenUrl(@Header("x-api-key") String apiKey,
            @Header("Authorization") String authorization,
            @Url String playerScreenUrl,
            @Query("geoLatitude") String geoLatitude,
            @Query("geoLongitude") String geoLongitude);
}
