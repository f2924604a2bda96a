package com.valroto.android.video.player.listener.logging;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit API of the Datadog log intake used by DataDogLogger: one log entry per request, the API
 * key in the DD-API-KEY header, as DatadogApiService sends it.
 */
public interface DataDog {

    @POST("/api/v2/logs")
    Call<ResponseBody> sendLog(@Header("DD-API-KEY") String apiKey, @Body ErrorAdapter body);
}
