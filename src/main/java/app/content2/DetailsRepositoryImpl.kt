/*
 * Fetches category detail screens and up-next screens from the content API, taking the base URL
 * and API key from the current DcgConfig. For details, the fetched screen goes through three video
 * rewrites in order. The first applies the configured countdown timer. The second applies the
 * user's token completeness, and the third applies bookmark progress and profile login state. The
 * token and profile streams are joined in through d_2.a. Each call builds its own
 * ContentApiService from the injected Retrofit, so no service instance is kept between calls.
 */
package app.content2

import android.content.res.Resources
import app.auth.AccessTokenInteractor
import app.config5.ApiKeyResolver
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.datamanager.ContentApiService
import com.privoza.delta.network.model.mapVideos
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import config.mapping.ConfigRepository
import app.util5.d_2
import io.reactivex.Single
import retrofit2.Retrofit

internal class DetailsRepositoryImpl(
    private val resources: Resources,
    private val retrofit: Retrofit,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val videoBookmarkManager: ContentRepository,
    private val dcgConfigRepository: ConfigRepository
) : ContentService {

    override fun getDetailScreen(path: String): Single<CategoryDetailsScreen> {
        val detailScreen: Single<DcgConfig> = dcgConfigRepository.configSingle

        val detailScreen2 = detailScreen.flatMap(
            { dcgConfig: DcgConfig ->
                {
                    // A config without a content API entry throws here, and RxJava turns the
                    // exception into an error of the returned Single.
                    val api = dcgConfig.getApi("content")!!
                    // newBuilder keeps the injected Retrofit's settings but swaps in the config's
                    // base URL, so a changed config takes effect on the next call.
                    val contentService = retrofit.newBuilder()
                        .baseUrl(api.baseUrl)
                        .build()
                        .create(ContentApiService::class.java)
                    val headers = buildHeaders(dcgConfig)
                    val detailsScreen = contentService.getDetailsScreen(path, headers)
                    detailsScreen.map(
                        { screen: CategoryDetailsScreen ->
                            {
                                // Every video in the screen is replaced by a VideoItem built from
                                // it, with the countdown seconds taken from the same config used
                                // for the request.
                                mapVideos(screen) { video: VideoItem ->
                                    {
                                        val videoItem = VideoItem(video)
                                        videoItem.customVideoFields.setCountDownTimerInSeconds(
                                            dcgConfig.countDownTimerInSeconds
                                        )
                                        videoItem
                                    }.invoke()
                                }
                            }.invoke()
                        }
                    )
                }.invoke()
            }
        ).toObservable()


        // The result of d_2.a is consumed below as screen/token pairs.
        val zippedAccessToken = d_2.a(detailScreen2, accessTokenInteractor.getAccessTokenStream())
        val mapAuthorized = { pair: Pair<AbstractScreen, JwtAccessToken> ->
            val screen: AbstractScreen = pair.first
            val userToken: JwtAccessToken = pair.second

            mapVideos(screen) { video ->
                {
                    val item = VideoItem(video)
                    // The token's isComplete result sets userAuthLoggedIn on every video in the
                    // screen.
                    item.customVideoFields.userAuthLoggedIn = userToken.isComplete()
                    item
                }()
            }
        }
        val authorizedToken = zippedAccessToken.map(mapAuthorized)

        val withAuthInfo = d_2.a(authorizedToken, profileAccountInteractor.getProfileAccountStream())
        // Only the first combined emission is used. If the stream completes without one,
        // firstOrError fails the Single with NoSuchElementException. The cast fails it if the
        // mapped screen is not a CategoryDetailsScreen.
        val mapBookmarks: Single<CategoryDetailsScreen> =
            {
                withAuthInfo.map { pair ->
                    val screen: AbstractScreen = pair.first
                    val profileAccount: ProfileAccount = pair.second

                    mapVideos(screen) { video ->
                        {
                            // The bookmark found by the video's uid supplies percent watched, time
                            // in seconds and date modified for the replacement item.
                            val bm = videoBookmarkManager.lookup(video.uid)
                            val item =
                                video.copyWithNewBookmark(
                                    bm.percentWatched,
                                    bm.timeInSecs,
                                    bm.dateModified
                                )
                            item.customVideoFields.userProfileLoggedIn = profileAccount.isLoggedIn
                            item
                        }.invoke()
                    }
                }
            }()
                .firstOrError()
                .cast(CategoryDetailsScreen::class.java)

        return mapBookmarks
    }

    /**
     * Uses the same request setup as the details path, but returns the up-next screen without any
     * video rewriting.
     */
    override fun getUpNext(showSlug: String): Single<AbstractScreen> {
        return dcgConfigRepository.configSingle.flatMap { config ->
            val apiHeaders = { buildHeaders(config) }()
            val api = config.getApi("content")!!
            val contentService = retrofit.newBuilder()
                .baseUrl(api.baseUrl)
                .build().create(ContentApiService::class.java)
            contentService.getUpNext(showSlug, apiHeaders)
        }
    }

    private fun buildHeaders(dcgConfig: DcgConfig): Map<String, String> {
        val resolver = ApiKeyResolver(dcgConfig, resources)
        val apiKey = resolver.getApiKeyByName("content")

        // The same content key is sent under both header names.
        return mapOf(
            "x-api-key" to apiKey,
            "apiKey" to apiKey
        )
    }
}
