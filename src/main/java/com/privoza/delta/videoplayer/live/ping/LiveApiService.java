/*
 * Retrofit interface for one GET session ping. The id fills the path segment, and each map entry
 * becomes a query parameter.
 */
package com.privoza.delta.videoplayer.live.ping;

import com.privoza.delta.videoplayer.live.ping.model.UplynkPingResponse;

import java.util.Map;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LiveApiService {
    @GET("/session/ping/{ID}.json")
    Single<UplynkPingResponse> getPingApi(@Path("ID") String id, @QueryMap Map<String, String> paramsMap);
}
