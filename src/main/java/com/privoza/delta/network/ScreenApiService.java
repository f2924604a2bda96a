/*
 * Declares the content API's GET requests for Retrofit, which createRetrofit turns into an
 * implementation bound to the content base URL. Two addressing styles coexist. @Url methods take a
 * full URL or a path resolved against the base. "{PATH}" methods substitute the path with encoded
 * = true, so slashes and existing escapes pass through unchanged. Most calls return Single and run
 * when subscribed, while getOnboarding and pingDetailScreenEndpoint return Call for explicit
 * execution.
 */
package com.privoza.delta.network;

import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.network.model.player.PlayerScreen;
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse;
import com.privoza.delta.network.model.search.SearchResponse;
import com.privoza.delta.network.model.search.TypeCollection;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.CategoryDetailsScreen;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.FenvaRenPanel;
import com.privoza.delta.network.model.shared.PNRScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.upnext.UpNextPanel;

import java.util.Map;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ScreenApiService {
    /**
     * Example for the {PATH} methods: a path a/b/c is inserted as a/b/c rather than a%2Fb%2Fc, and
     * the query map is appended as query parameters.
     */
    @GET("{PATH}")
    Single<VideoItem> getAssetInfo(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET
    Single<CategoryDetailsScreen> getCategoryDetailsScreen(@Url String endpoint, @QueryMap Map<String, String> queryParams);

    @GET("{PATH}")
    Single<AbstractItem> getEpgItem(@Path(encoded = true, value = "PATH") String endpointPath);

    @GET
    Single<Event> getEvent(@Url String endpointPath);

    /**
     * The only fixed path here: the panel id fills {ID}, and paging is sent as the itemsPerPage
     * and page query values.
     */
    @GET("/fbc-content/_latest/screenpanels/{ID}/items")
    Single<ScreenPanel> getFavPanelItems(@Path("ID") String id, @Query("itemsPerPage") int perPage, @Query("page") int page);

    @GET
    Single<AbstractItem> getItem(@Url String endpoint, @QueryMap Map<String, String> queryParams);

    @GET
    Single<Items> getItemList(@Url String endpointPath);

    @GET
    Single<FenvaRenPanel> getFenvaRenPanel(@Url String endpointPath);

    @GET("{PATH}")
    Call<ResponseBody> getOnboarding(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET("{PATH}")
    Single<OnboardingScreen> getOnboardingFeed(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET
    Single<PNRScreenPanel> getPNRPanel(@Url String endpoint);

    @GET
    Single<PlayerScreen> getPlayerScreen(@Url String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET
    Single<AbstractScreen> getScreen(@Url String endpointPath);

    @GET("{PATH}")
    Single<AbstractScreen> getScreen(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    /**
     * Returning retrofit2.Response keeps the status code and headers visible and lets non-2xx
     * replies arrive as values instead of errors.
     */
    @GET("{PATH}")
    Single<Response<AbstractScreen>> getScreenResponse(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET("{PATH}")
    Single<AbstractScreen> getScreenByPath(@Path(encoded = true, value = "PATH") String path);

    @GET("{PATH}")
    Single<SearchResponse> getSearchContents(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET("{PATH}")
    Single<Items> getShows(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET("{PATH}")
    Single<TypeCollection> getTypeCollection(@Path(encoded = true, value = "PATH") String endpointPath, @QueryMap Map<String, String> queryParams);

    @GET
    Single<UpNextPanel> getUpNext(@Url String endpoint);

    @GET
    Single<ScreenPanel> getPanel(@Url String endpoint);

    @GET
    Single<PaginatedShelfSearchResponse> getPaginatedSearchContents(@Url String endpointPath);

    @GET
    Single<Response<PlayerScreenVideoItem>> getVideoItemFromPSUV2(@Url String endpointPath, @QueryMap Map<String, String> queryParams);

    /**
     * Void body, since only the status matters; pingDetailsScreen reads it after a synchronous
     * execute.
     */
    @GET
    Call<Void> pingDetailScreenEndpoint(@Url String endpoint);
}
