/*
 * Retrofit interface whose three GET calls take the whole request path as an already-encoded
 * argument, so the caller decides the URL path. Two calls parse a ProviderCollection and one
 * returns an untyped body.
 */
package com.privoza.delta.authentication.network.service;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection;

public interface ProviderService {
  /**
   * Sends exactly two query parameters, itemsPerPage and deviceNames. The overload below sends
   * whatever pairs the map holds instead.
   */
  @GET("{PATH}")
  Observable<ProviderCollection> getMvpdCollection(@Path(encoded = true, value = "PATH") String paramString1, @Query("itemsPerPage") int paramInt, @Query("deviceNames") String paramString2);
  
  @GET("{PATH}")
  Observable<ProviderCollection> getMvpdCollection(@Path(encoded = true, value = "PATH") String paramString, @QueryMap Map<String, String> paramMap);
  
  @GET("{PATH}")
  Observable<Object> getMvpdItems(@Path(encoded = true, value = "PATH") String paramString);
}
