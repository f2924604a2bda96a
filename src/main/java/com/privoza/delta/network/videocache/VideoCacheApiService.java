/*
 * Declares a Retrofit call that streams the body from a URL given per call, wrapped in an RxJava
 * Single.
 */
package com.privoza.delta.network.videocache;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface VideoCacheApiService {
    @GET
    @Streaming
    Single<ResponseBody> downloadVideo(@Url String url);
}
