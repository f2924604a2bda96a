/*
 * Creates a bookmark by POSTing a BookmarkRequestBody for one profile, returning a Call the caller
 * must execute or enqueue.
 */
package com.valroto.android.video.playback.api.interfaces;

import com.valroto.android.video.playback.api.models.BookmarkRequestBody;
import com.valroto.android.video.playback.api.models.BookmarkResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Profile {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root; the
     * profile ID fills the placeholder.
     */
    @POST("/v2.0/profiles/{PROFILE_ID}/bookmarks")
    Call<BookmarkResponse> createBookmark(@Header("x-api-key") String key,
                                          @Header("Authorization") String token,
                                          @Path(value = "PROFILE_ID") String profileID,
                                          @Body BookmarkRequestBody bookmarkRequestBody);
}
