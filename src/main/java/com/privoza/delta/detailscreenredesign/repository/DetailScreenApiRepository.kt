/*
 * Supplies the detail screen's data as RxJava streams: the web view CTA from remote config,
 * connectivity, the detail page at seriesDetailUrl, reminder and favorite state from the profile
 * manager, auth token changes, and items from the network manager. The class keeps no mutable
 * state of its own, so its methods need no particular call order.
 */
package com.privoza.delta.detailscreenredesign.repository

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway
import com.privoza.delta.detailscreenredesign.model.FavoriteDependency
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.FavoritableItem

import io.reactivex.Observable
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class DetailScreenApiRepository(
    private val appContext: Context?,
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<NetworkManager>,
    private val seriesDetailUrl: String,
    private val categoryDetailsGateway: CategoryDetailsGateway,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val contentService: ContentService
) : DetailScreenRepository {
    /**
     * Subscription to the config is moved to the io scheduler, while the lookup by showCode (which
     * may be null) runs on whatever thread the config emits on.
     */
    override fun getWebViewCta(showCode: String?): Single<WebViewCta> {
        return dcgConfigRepository.config
            .subscribeOn(AppSchedulerProvider.io())
            .map { it.getWebViewCta(showCode) }
    }

    override fun getIsConnected(): Single<Boolean> = SystemUtils.checkInternetConnection(appContext)

    override fun loadDetailScreen(): Single<CategoryDetailsScreen> {
        // An empty URL yields an error Single without touching contentService, and the error
        // reaches the subscriber only when it subscribes.
        return if (seriesDetailUrl.isNotEmpty()) {
            contentService.getDetailScreen(seriesDetailUrl)
        } else {
            Single.error(Throwable("Url is empty"))
        }
    }

    /**
     * Applies the same URL check as loadDetailScreen, but fetches the page through
     * categoryDetailsGateway.
     */
    override fun loadPersonalityDetailScreen(): Single<CategoryDetailsScreen> {
        return if (seriesDetailUrl.isNotEmpty()) {
            categoryDetailsGateway.getCategoryDetailsScreen(seriesDetailUrl)
        } else {
            Single.error(Throwable("Url is empty"))
        }
    }

    /**
     * Because profileManager is a Single, this emits one value once the manager is available and
     * then completes, so it does not follow later reminder changes.
     */
    override fun getReminderState(showId: String): Observable<Boolean> {
        return profileManager.toObservable()
            .map { it.hasReminderEnabled(showId) }
    }

    override fun getFavoritableDependencies(
        favoritableItems: List<FavoritableItem>
    ): Observable<FavoriteDependency> {
        return profileManager.toObservable()
            .map { FavoriteDependency(it, favoritableItems) }
    }

    override fun listenToAuthChanges(): Observable<JwtAccessToken> {
        // skip(1) drops the first token the state stream emits, so subscribers see only the tokens
        // that come after it.
        return accessTokenInteractor.state.skip(1)
    }

    /**
     * The custom-field transformer works on Observables, which is why the stream is converted and
     * back; singleOrError fails if the transformer emits no item or more than one.
     */
    override fun getItems(url: String): Single<Items> =
        networkManager
            .flatMap {
                it.getItemsList(url)
            }
            .toObservable()
            .compose(DataManagerImpl.updateVideoCustomFieldsForItems())
            .singleOrError()

    /**
     * Follows the same pipeline as getItems for a single item, using the AbstractItem variant of
     * the transformer.
     */
    override fun getItem(url: String): Single<AbstractItem> =
        networkManager
            .flatMap {
                it.getItem(url)
            }
            .toObservable()
            .compose(DataManagerImpl.updateVideoCustomFieldsForAbstractItems())
            .singleOrError()
}
