/*
 * Supplies the data a detail screen loads: a web view call to action from the config, series
 * content from a fixed URL, item lists from any URL, favourite and reminder state from the
 * profile, and access-token change events. Each method returns an Rx stream built from the
 * injected Singles and collaborators. Profile and network access come as Singles, so each call
 * waits for them before mapping.
 */
package detailscreen2

import android.content.Context
import com.privoza.delta.common.jwt.AccessTokenInteractor
import app.network6.NetworkManagerHolder
import com.privoza.delta.configuration.models.WebViewCta
import config.ConfigRepository
import app.content2.ContentService
import content.prepareItemsTransformer
import app.detail2.FavoriteDependency
import io.reactivex.Observable
import io.reactivex.Single
import network.Network
import app.network3.ProfileManager
import app.coroutine.RxSchedulerProvider

class DetailScreenRepository(
    private val context: Context?,
    private val dcgConfigRepository: ConfigRepository,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<Network>,
    private val seriesDetailUrl: String,
    private val categoryDetailsGateway: NetworkManagerHolder,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val contentService: ContentService
) : DurationConstants {

    override fun getWebViewCta(showCode: String?): Single<WebViewCta> {
        return dcgConfigRepository.configSingle
            .subscribeOn(RxSchedulerProvider.instance.ioScheduler())
            .map { it.getWebViewCta(showCode) }
    }

    override fun getSeriesDetail(): Single<*> {
        // An empty seriesDetailUrl fails at once with an error Single instead of asking the
        // content service with a blank URL.
        return if (seriesDetailUrl.isNotEmpty()) {
            (contentService.getContent(seriesDetailUrl))
        } else {
            Single.error(Throwable("Url is empty"))
        }
    }

    override fun getContentByUrl(url: String): Single<*> {
        return networkManager.flatMap {
            it.getItems(url)
        }.toObservable().compose(prepareItemsTransformer()).singleOrError()
    }

    override fun getFavoritableItems(favoritableItems: List<*>): Observable<FavoriteDependency> {
        // Builds one FavoriteDependency per profile emission, pairing the profile with the
        // caller's list.
        return profileManager.toObservable().map { FavoriteDependency(it, favoritableItems) }
    }

    override fun isReminderEnabled(showId: String): Observable<Boolean> {
        return profileManager.toObservable()
            .map { it.isReminderEnabled(showId) }
    }

    override fun observeAccessTokenChanges(): Observable<*> {
        // skip(1) drops the first emitted state, so only later changes reach the caller.
        return accessTokenInteractor.state.skip(1)
    }
}
