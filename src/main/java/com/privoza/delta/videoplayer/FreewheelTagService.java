/*
 * Retrofit GET to whatever full URL the caller passes, returning the raw response body.
 */
package com.privoza.delta.videoplayer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FreewheelTagService {

    @GET
    Call<ResponseBody> fireFreewheelTag( @Url String url);
}
