/*
 * Retrofit routes that fetch asset information from a full URL given by the caller, sending the
 * API key and authorization as headers. The two calls differ only in the type the response body is
 * converted to: AssetInfoResponse or WatchApiResponseDto.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto;
import com.valroto.android.video.player.api.models.AssetInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The interface which defines the routes used to get asset information.
 */
public interface AssetInfo {
    @GET
    Observable<AssetInfoResponse> getAssetInfo(@Header("x-api-key") String apiKey, @Header("Authorization") String authorization, @Url String assetInfoUrl);

    @GET
    Observable<WatchApiResponseDto> getMetadataFromAssetInfo(@Header("x-api-key") String apiKey, @Header("Authorization") String authorization, @Url String assetInfoUrl);
}
