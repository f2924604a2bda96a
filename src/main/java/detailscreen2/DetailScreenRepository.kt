package detailscreen2

import android.content.Context
import auth.AccessTokenInteractor
import app.network6.NetworkManagerHolder
import com.privoza.delta.configuration.models.WebViewCta
import config.ConfigRepository
import app.content2.ContentService
import content.prepareItemsTransformer
import app.detail2.FavoriteDependency
import lv0.m_2
import lv0.v_2
import network.Network
import app.network3.ProfileManager
import app.coroutine.RxSchedulerProvider

class DetailScreenRepository(
    private val context: Context?,
    private val dcgConfigRepository: ConfigRepository,
    private val profileManager: v_2<ProfileManager>,
    private val networkManager: v_2<Network>,
    private val seriesDetailUrl: String,
    private val categoryDetailsGateway: NetworkManagerHolder,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val contentService: ContentService
) : DurationConstants {

    override fun getWebViewCta(showCode: String?): v_2<WebViewCta> {
        return dcgConfigRepository.configSingle
            .I(RxSchedulerProvider.instance.ioScheduler())
            .w { it.getWebViewCta(showCode) }
    }

    override fun getSeriesDetail(): v_2<*> {
        // An empty series URL fails the single at once instead of requesting content.
        return if (seriesDetailUrl.isNotEmpty()) {
            (contentService.getContent(seriesDetailUrl))
        } else {
            v_2.n(Throwable("Url is empty"))
        }
    }

    override fun getContentByUrl(url: String): v_2<*> {
        // Items pass through the shared prepare-items transformer, and singleOrError fails unless
        // exactly one result is emitted.
        return networkManager.q {
            it.getItems(url)
        }.Q().compose(prepareItemsTransformer()).singleOrError()
    }

    override fun getFavoritableItems(favoritableItems: List<*>): m_2<FavoriteDependency> {
        // Each profile manager emission is paired with the given list, so favorite state is
        // rebuilt against the same items.
        return profileManager.Q().map { FavoriteDependency(it, favoritableItems) }
    }

    override fun isReminderEnabled(showId: String): m_2<Boolean> {
        return profileManager.Q()
            .map { it.isReminderEnabled(showId) }
    }

    override fun observeAccessTokenChanges(): m_2<*> {
        // The first emitted state is skipped, so only later access token changes reach
        // subscribers.
        return accessTokenInteractor.state.skip(1)
    }
}
