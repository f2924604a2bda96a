/*
 * Declares the network calls that load screens, panels, items, shows, search results and
 * onboarding feeds as RxJava streams. Methods returning Observable may emit more than once, while
 * those returning Single emit one value or an error. The interface also exposes the screen API
 * configuration and its service, so callers can reach both through it.
 */
package com.privoza.delta.network

import com.privoza.delta.configuration.models.Api
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.search.SearchResponse
import com.privoza.delta.network.model.search.TypeCollection
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

interface NetworkManager {

    fun getD2CWelcomeScreen(): Observable<AbstractScreen>

    fun getLiveScreen(): Observable<AbstractScreen>

    fun getLiveScreen(overrideLookAheadHrs: Int): Observable<AbstractScreen>

    fun getLiveScreenRange(page: Int): Observable<AbstractScreen>

    fun getUpNext(url: String): Single<UpNextPanel>

    /**
     * Returns the Retrofit Response itself rather than only its body, so the caller can inspect
     * the HTTP status and headers.
     */
    fun getVideoFromPSUV2(playerScreenUrl: String): Single<Response<PlayerScreenVideoItem>>

    /**
     * The URL parameter is nullable here, unlike most other url arguments.
     */
    fun getFindScreen(findPanelExperimentalUrl: String?): Single<AbstractScreen>

    fun getOnboardingFeed(): Observable<OnboardingScreen>

    fun getSearchContentByQuery(query: String): Single<SearchResponse>

    fun getHomeScreen(homeEndpoint: String): Single<AbstractScreen>

    /**
     * The endpoint may be null, and the result arrives as an Observable of Items.
     */
    fun getShows(experimentalEndpoint: String?): Observable<Items>

    fun getShowsById(showIds: List<String>): Single<TypeCollection>

    fun getItem(url: String): Single<AbstractItem>

    fun getScreen(url: String): Single<AbstractScreen>

    fun getItemsList(url: String): Single<Items>

    fun getCategoryDetailsScreen(url: String): Single<CategoryDetailsScreen>

    /**
     * Emits an Int rather than a parsed model.
     */
    fun pingDetailsScreen(url: String): Single<Int>

    fun getEventFromUrl(url: String): Single<Event>

    val screenApi: Api

    val screenApiService: ScreenApiService

    fun getPanel(panelUrl: String): Single<ScreenPanel>

    fun getPanelFromUrl(screenPanelUrl: String): Single<ScreenPanel>

    fun getShowById(showId: String): Single<ShowItem>

    /**
     * The only synchronous member; it returns a nullable String instead of a reactive type.
     */
    fun getDetailScreenByShowCode(showCode: String): String?
}
