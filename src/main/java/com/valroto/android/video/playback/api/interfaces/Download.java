/*
 * Fetches raw bytes from any full URL; the caller must close the returned ResponseBody.
 */
package com.valroto.android.video.playback.api.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Download {
    @GET
    Observable<ResponseBody> getImage(@Url String url);
}
