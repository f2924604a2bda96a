/*
 * Declares a Retrofit ping call for a live session. The id fills the path placeholder, each map
 * entry becomes a query parameter, and one Single carries the parsed reply.
 */
package com.privoza.delta.videoplayerdata;

import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for accessing information about Live content endpoints.
 */

public interface LiveApiService {
    @GET("/session/ping/{ID}.json")
    Single<UplynkPingResponse> getPingApi(@Path("ID") String id, @QueryMap Map<String, String> map);
}
