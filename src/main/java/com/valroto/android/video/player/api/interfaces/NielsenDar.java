/*
 * Sends a GET to a DAR tag URL built by the caller and returns the raw response body.
 */
package com.valroto.android.video.player.api.interfaces;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NielsenDar {
    @GET
    Observable<ResponseBody> sendDarTag(@Url String darUrl);
}
