/*
 * Fetches a resource by GUID with a GET that carries a fixed form query plus the byGuid parameter.
 */
package com.privoza.delta.authentication.network.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlatformService {
    @GET("/f/fox-mobile/mvpdauthz?form=no-subrating")
    Observable<String> getResouce(@Query("byGuid") String guid);
}
