package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.common.client.BaseApiClient
import com.valroto.android.velsavio.common.deserializer.ListContainerDeserializer
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.request.HttpMethod
import com.valroto.android.velsavio.common.http.request.HttpRequest
import com.valroto.android.velsavio.common.http.request.RequestPayload
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.valroto.android.velsavio.profile.api.client.internal.adapter.adapt
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.velsavio.profile.api.requests.EmailStatusRequest
import com.valroto.android.velsavio.profile.api.requests.GetBookmarkRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetFavoritesRequest
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.velsavio.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.velsavio.profile.api.responses.EmailStatusResponse
import com.valroto.android.velsavio.profile.api.responses.Favorite
import com.valroto.android.velsavio.profile.api.responses.GetBookmarksResponse
import com.valroto.android.velsavio.profile.api.responses.GetFavoritesResponse
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import com.valroto.android.velsavio.profile.api.room.internal.UpdateStrategy
import com.valroto.android.velsavio.profile.api.utils.Utils
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import flow.FlowCollector2

class VelsaVioProfileApiClient : BaseApiClient<ProfileClientConfiguration>(), VelsaVioProfileApiInterface {

    private lateinit var profileClientConfiguration: ProfileClientConfiguration
    internal lateinit var eventTrackingConfiguration: EventTrackingConfiguration
    private lateinit var updateStrategy: UpdateStrategy

    override fun getBookmarks(
        request: GetBookmarkRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetBookmarksResponse>?
    ) {

        // The profile id is substituted into the URL template as given, without encoding.
        val formattedUrl =
            profileClientConfiguration.getBookmarksUrl.replace(
                "{PROFILE_ID}",
                request.profileId
            )
        val httpRequest = HttpRequest(
            formattedUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            RequestPayload.EmptyRequestPayload
        )

        //Get data from data base.
        val bookmarksLocalDatabase = updateStrategy.getBookmarks(request.contentId)

        getOkHttpRequestExecutor().execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_BOOKMARKS.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        // A body that fails to parse is reported through handleNonHttpFailure and
                        // the callback returns early, so no cache write or success callback
                        // follows.
                        val remoteBookmarks: GetBookmarksResponse = try {
                            getGson().fromJson(response.response, GetBookmarksResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_BOOKMARKS.toString()
                            )
                            // Returns from onSuccess only; the outer request has already been
                            // dispatched.
                            return
                        }

                        if (request.contentId.isNotEmpty()) {
                            // When contentId is set, keep only bookmarks whose uid contains it; if
                            // none match, the filter's empty list becomes null and the unfiltered
                            // list is kept, so a non-matching id never empties the result.
                            remoteBookmarks.bookmarkDetails =
                                (remoteBookmarks.bookmarkDetails ?: emptyList()).filter { bookmark ->
                                    bookmark.uid.contains(request.contentId)
                                }.ifEmpty { null } ?: remoteBookmarks.bookmarkDetails
                        }

                        //Get value from response item for validation.
                        val remoteResult = ResponseItem.StringResponseItem(
                            HttpStatusCode.fromStatusCode(200),
                            getGson().toJson(
                                GetBookmarksResponse(
                                    title = remoteBookmarks.title,
                                    format = remoteBookmarks.format,
                                    offset = remoteBookmarks.offset,
                                    totalCount = remoteBookmarks.totalCount,
                                    bookmarkDetails = remoteBookmarks.bookmarkDetails
                                )
                            )
                        )

                        // Local rows decide the path: with none cached, the remote data is always
                        // stored and returned; with rows present, staleness picks between cache
                        // and network.
                        if (bookmarksLocalDatabase.isNotEmpty()) {
                            val isStaleData =
                                isResponseDataStale(
                                    response = remoteBookmarks,
                                    responseType = Enum.ResponseType.GET_BOOKMARKS
                                )
                            // When the remote data is judged stale, the cached rows are returned
                            // and nothing is written, so the database is not overwritten by older
                            // data.
                            if (isStaleData) {
                                //Set data from data base.
                                val result = bookmarksLocalDatabase.map { adapt(it) }

                                /** Return stale data from data base. when data is stale **/
                                handleValidHttpResponse(
                                    ResponseItem.StringResponseItem(
                                        HttpStatusCode.fromStatusCode(200), getGson().toJson(
                                            GetBookmarksResponse(
                                                title = bookmarksLocalDatabase[0].title,
                                                format = bookmarksLocalDatabase[0].format,
                                                offset = bookmarksLocalDatabase[0].offset,
                                                totalCount = bookmarksLocalDatabase[0].totalCount,
                                                bookmarkDetails = result
                                            )
                                        )
                                    ),
                                    GetBookmarksResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetBookmarksResponse::class.java,
                                    EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                            } else {
                                // Fresh remote data is written before the callback fires, so a
                                // caller reading the cache from inside the callback sees the new
                                // rows.
                                getUpdateStrategy().insertBookmarks(
                                    remoteBookmarks,
                                    Enum.ResponseType.GET_BOOKMARKS
                                )
                                handleValidHttpResponse(
                                    remoteResult,
                                    GetBookmarksResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetBookmarksResponse::class.java,
                                    EndpointIdentifier.GET_BOOKMARKS.toString()
                                )
                            }
                        } else {
                            getUpdateStrategy().insertBookmarks(
                                remoteBookmarks,
                                Enum.ResponseType.GET_BOOKMARKS
                            )
                            handleValidHttpResponse(
                                remoteResult,
                                GetBookmarksResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetBookmarksResponse::class.java,
                                EndpointIdentifier.GET_BOOKMARKS.toString()
                            )
                        }
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            GetBookmarksResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetBookmarksResponse::class.java,
                            EndpointIdentifier.GET_BOOKMARKS.toString()
                        )
                    }
                }

                // Cancellation is ignored, so the caller's callback is never invoked for a
                // cancelled request.
                override fun onCancelled() {}
            }
        )
    }

    /**
     * Registers the observer on the update strategy before reading, replacing any earlier one;
     * passing null clears it.
     */
    override fun getBookmarksFromCache(
        filterByContentId: String?,
        bookmarkCacheObserver: BookmarkCacheObserver?
    ): List<CreateBookmarkResponse> {
        updateStrategy.bookmarkObserver = bookmarkCacheObserver
        val localBookmarks = updateStrategy.getBookmarks(filterByContentId)
        return localBookmarks.map { adapt(it) }
    }

    override fun getClientConfiguration(): ProfileClientConfiguration {
        return profileClientConfiguration
    }

    override fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<ConsolidatedFavoritesResponse>?
    ) {
        val httpRequest = HttpRequest(
            profileClientConfiguration.consolidatedFavoritesUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            requestPayload = if (request.domains.isEmpty()) {
                RequestPayload.EmptyRequestPayload
            } else {
                RequestPayload.UrlQueryParameters(getConsolidatedQueryRequestParameters(request))
            }
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        val remoteFavorites = try {
                            getGson().fromJson(response.response, ConsolidatedFavoritesResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                            )
                            return
                        }

                        if (request.contentId.isNotEmpty()) {
                            // Same fallback as the bookmark filter: an id that matches no
                            // favoriteId leaves the full list in place rather than returning an
                            // empty one.
                            remoteFavorites.consolidatedFavorites =
                                remoteFavorites.consolidatedFavorites.filter { it ->
                                    Utils.isEqual(
                                        comparable1 = request.contentId,
                                        comparable2 = it.favoriteId
                                    )
                                }.ifEmpty { null } ?: remoteFavorites.consolidatedFavorites
                        }

                        // The status code of the actual response is kept here, unlike bookmarks,
                        // which always report 200.
                        handleValidHttpResponse(
                            ResponseItem.StringResponseItem(
                                responseStatus = response.statusCode,
                                item = getGson().toJson(Utils.construct(remoteFavorites))
                            ),
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                        )
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            ConsolidatedFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            ConsolidatedFavoritesResponse::class.java,
                            EndpointIdentifier.GET_CONSOLIDATED_FAVORITES.toString()
                        )
                    }
                }

                override fun onCancelled() {}
            }
        )
    }

    override fun getEmailStatus(
        request: EmailStatusRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<EmailStatusResponse>?
    ) {
        // The email is inserted into the URL template unencoded.
        val formatedUrl = profileClientConfiguration.emailStatusUrl.replace("{EMAIL}", request.email)

        val httpRequest = HttpRequest(
            requestUrl = formatedUrl,
            requestMethod = HttpMethod.GET,
            requestHeaders = getHeaders(requestHeaders = request.headers),
            requestPayload = RequestPayload.EmptyRequestPayload
        )

        getOkHttpRequestExecutor().execute(
            httpRequest,
            getHttpResponseCallback(
                responseType = EmailStatusResponse.EMPTY,
                velsaVioResponseCallback = velsaVioResponseCallback,
                endpointIdentifier = EndpointIdentifier.EMAIL_STATUS.toString(),
                clazz = EmailStatusResponse::class.java
            )
        )
    }

    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    override fun getFavorites(
        request: GetFavoritesRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<GetFavoritesResponse>?
    ) {

        // Replaces the shared Gson with one that parses a bare list into GetFavoritesResponse;
        // because it is set on the client, later calls through getGson() also use this adapter.
        setGson(
            GsonBuilder()
                .registerTypeAdapter(
                    GetFavoritesResponse::class.java,
                    ListContainerDeserializer(
                        Favorite::class.java
                    ) { favorites ->
                        GetFavoritesResponse(favorites)
                    }
                ).create()
        )
        val httpRequest = HttpRequest(
            profileClientConfiguration.favoritesUrl,
            HttpMethod.GET,
            getHeaders(requestHeaders = request.headers),
            RequestPayload.EmptyRequestPayload
        )

        //Get data from data base.
        val favoritesLocalDatabase = updateStrategy.getFavorites(request.contentId)

        getOkHttpRequestExecutor().execute(
            httpRequest,
            object : HttpResponseCallback {
                override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
                    handleHttpResponseFailure(
                        httpErrorItem,
                        velsaVioResponseCallback,
                        EndpointIdentifier.GET_FAVORITES.toString()
                    )
                }

                override fun onSuccess(response: ResponseItem) {
                    if (response is ResponseItem.StringResponseItem) {
                        val remoteFavorites = try {
                            getGson().fromJson(response.response, GetFavoritesResponse::class.java)
                        } catch (e: JsonSyntaxException) {
                            handleNonHttpFailure(
                                e,
                                velsaVioResponseCallback,
                                EndpointIdentifier.GET_FAVORITES.toString()
                            )
                            return
                        }

                        if (request.contentId.isNotEmpty()) {
                            // Matching here is by substring of favoriteId, not equality, and an
                            // empty match keeps the unfiltered favorites.
                            remoteFavorites.favorites =
                                remoteFavorites.favorites.filter { favorite ->
                                    favorite.favoriteId.contains(request.contentId)
                                }.ifEmpty { null } ?: remoteFavorites.favorites
                        }

                        //Get value from response item for validation.
                        val remoteResult = ResponseItem.StringResponseItem(
                            response.statusCode,
                            getGson().toJson(remoteFavorites.favorites)
                        )

                        if (favoritesLocalDatabase.isNotEmpty()) {
                            val isStaleData = isResponseDataStale(
                                response = remoteFavorites,
                                responseType = Enum.ResponseType.GET_FAVORITES
                            )
                            if (isStaleData) {
                                //Set data from data base.
                                val result = favoritesLocalDatabase.map { adapt(it) }
                                //Stale data response
                                handleValidHttpResponse(
                                    ResponseItem.StringResponseItem(
                                        response.statusCode, getGson().toJson(result)
                                    ),
                                    GetFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetFavoritesResponse::class.java,
                                    EndpointIdentifier.GET_FAVORITES.toString()
                                )
                            } else {
                                getUpdateStrategy().insertFavorites(
                                    remoteFavorites,
                                    Enum.ResponseType.GET_FAVORITES
                                )
                                //Fresh data response
                                handleValidHttpResponse(
                                    remoteResult,
                                    GetFavoritesResponse.EMPTY,
                                    velsaVioResponseCallback,
                                    GetFavoritesResponse::class.java,
                                    EndpointIdentifier.GET_FAVORITES.toString()
                                )
                            }
                        } else {
                            getUpdateStrategy().insertFavorites(
                                remoteFavorites,
                                Enum.ResponseType.GET_FAVORITES
                            )
                            //Fresh data response
                            handleValidHttpResponse(
                                remoteResult,
                                GetFavoritesResponse.EMPTY,
                                velsaVioResponseCallback,
                                GetFavoritesResponse::class.java,
                                EndpointIdentifier.GET_FAVORITES.toString()
                            )
                        }
                    } else if (response is ResponseItem.EmptyResponseItem) {
                        handleValidHttpResponse(
                            response,
                            GetFavoritesResponse.EMPTY,
                            velsaVioResponseCallback,
                            GetFavoritesResponse::class.java,
                            EndpointIdentifier.GET_FAVORITES.toString()
                        )
                    }
                }

                override fun onCancelled() {}
            }
        )
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return eventTrackingConfiguration
    }

    internal fun getUpdateStrategy(): UpdateStrategy {
        return updateStrategy
    }

    companion object {
        @JvmStatic
        fun getCodeResponseStream(): FlowCollector2 {
            return codeResponseStream
        }
    }

}
