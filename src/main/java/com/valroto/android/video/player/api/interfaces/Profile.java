/*
 * Declares a Retrofit endpoint for creating a bookmark on a profile. Retrofit generates the
 * implementation: createBookmark returns an unexecuted Call, which sends nothing until it is
 * executed or enqueued. The account argument fills the PROFILE_ID path segment, the key and
 * authorization strings go out as headers, and the request body is serialised by whatever
 * converter the Retrofit instance uses.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.BookmarkRequestBody;
import com.valroto.android.video.player.api.models.BookmarkResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Profile {

    /**
     * The leading slash makes this path absolute against the base URL's host, so any path part of
     * the base URL is dropped.
     */
    @POST("/v2.0/profiles/{PROFILE_ID}/bookmarks")
    Call<BookmarkResponseBody> createBookmark(@Header("x-api-key") String apiKey,
                                              @Header("Authorization") String authorization,
                                              @Path("PROFILE_ID") String account,
                                              @Body BookmarkRequestBody body);

}
