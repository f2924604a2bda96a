/*
 * Retrofit GET endpoints whose full URL is passed per call, sending an API key and an
 * authorization value as headers; each returns an RxJava Observable that makes the request when
 * subscribed.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.api.models.AssetInfoResponse;
import com.valroto.android.video.playback.epg.delta.Media;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AssetInfo {
    @GET
    Observable<AssetInfoResponse> getAssetInfo(@Header("x-api-key") String key,
                                               @Header("Authorization") String token,
                                               @Url String url);

    /**
     * The coordinates go out as geoLatitude and geoLongitude query parameters; Retrofit leaves out
     * a parameter whose value is null.
     */
    @GET
    Observable<Media> getMedia(@Header("x-api-key") String key,
                               @Header("Authorization") String token,
                               @Url String url,
                               @Query("geoLatitude") String latitude,
                               @Query("geoLongitude") String longitude);
}
