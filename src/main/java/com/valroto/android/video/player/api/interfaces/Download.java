/*
 * Fetches an image from a caller-given URL as a raw Retrofit response body.
 */
package com.valroto.android.video.player.api.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Download {
    @GET
    Observable<ResponseBody> getImage(@Url String url);
}
