/*
 * Declares Retrofit suspend endpoints for screens, item lists and search, with Retrofit generating
 * the implementation. Two endpoints take a path relative to the base URL, and two take a complete
 * URL through @Url. Entries in a @QueryMap become query parameters.
 */
package com.valroto.data.dcg.service

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Items
import com.valroto.data.dcg.response.entity.SearchIndividualResponse
import com.valroto.data.dcg.response.entity.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiScreenService {

    /**
     * Because encoded = true, the path is inserted as given. A value like "a/b" becomes two
     * segments, and callers must escape any special characters themselves.
     */
    @GET("{PATH}")
    suspend fun getScreen(
        @Path("PATH", encoded = true) path: String,
        @QueryMap queryParams: Map<String, String>
    ): AbstractScreen

    /**
     *  Fetches the items from the given full URL.
     */
    @GET
    suspend fun getItems(
        @Url url: String
    ): Items

    /*
        Search endpoint at the given full URL
    */
    @GET
    suspend fun getSearchResponse(
        @Url url: String,
        @QueryMap params: Map<String, Any>,
    ): SearchIndividualResponse

    /*
        Search Service Endpoint
     */
    @GET("{PATH}")
    suspend fun performSearch(
        @Path("PATH", encoded = true) path: String,
        @QueryMap params: Map<String, Any>,
    ): SearchResponse
}
