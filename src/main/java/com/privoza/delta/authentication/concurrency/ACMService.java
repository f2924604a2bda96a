/*
 * Retrofit definition for creating a session. The identity provider and subject fill the URL path,
 * each map entry is sent as a form field, and Response keeps the status and headers.
 */
package com.privoza.delta.authentication.concurrency;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ACMService {
    @POST("sessions/{idp}/{subject}")
    @FormUrlEncoded
    Observable<Response<Object>> createSessionResponse(@Path("idp") String idp, @Path("subject") String subject, @FieldMap Map<String, String> map);
}
