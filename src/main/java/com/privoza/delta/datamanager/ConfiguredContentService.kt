/*
 * Loads series detail screens and up-next panels from the content API, whose base URL and API key
 * come from the current config. Each call waits for the config, builds a Retrofit client for that
 * base URL and sends the key in two headers. Detail screens then pass through three video
 * rewrites: the countdown timer from the config, an MVPD auth flag from the latest token state,
 * and the stored bookmark plus the profile registration flag from the latest account state.
 */
package com.privoza.delta.datamanager

import android.content.res.Resources

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.model.mapVideos
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.profile.ProfileAccountInteractor

import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom

import javax.inject.Inject
import javax.inject.Named

import retrofit2.Retrofit

class ConfiguredContentService @Inject constructor(
        private val resources: Resources,
        @Named("ContentServiceRetrofit") private val retrofit: Retrofit,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val accessTokenInteractor: AccessTokenInteractor,
        internal val videoBookmarkManager: VideoBookmarkManager,
        private val dcgConfigRepository: DcgConfigRepository) : ContentService {

    override fun getDetailScreen(seriesDetailUrl: String?): Single<CategoryDetailsScreen> {
        return dcgConfigRepository.config
                .flatMap { config ->
                    val headers = getHeaders(config)

                    // A new Retrofit instance is derived from the injected one on each call, so
                    // the base URL follows the current config. The !! throws if the config has no
                    // "content" API, which fails the Single.
                    retrofit
                            .newBuilder()
                            .baseUrl(config.getApi("content")!!.getBaseUrl())
                            .build()
                            .create(ContentApiService::class.java)
                            .getDetailsScreen(seriesDetailUrl, headers)
                            .map { response ->
                                response.mapVideos { video ->
                                    val videoItem = VideoItem(video)
                                    // The countdown value is copied onto each video, so the detail
                                    // screen can read it without the config.
                                    videoItem.customVideoFields.countDownTimerInSeconds = config.countDownTimerInSeconds

                                    return@mapVideos videoItem
                                }
                            }
                }.toObservable()
                .withLatestFrom(accessTokenInteractor.state) { response, tokenState ->
                    response.mapVideos { video ->
                        val videoItem = VideoItem(video)
                        videoItem.customVideoFields.isUserAuthLoggedIn = tokenState.isMvpdAuthValid()

                        return@mapVideos videoItem
                    }
                }
                .withLatestFrom(profileAccountInteractor.accountState) { response, account ->
                    response.mapVideos { video ->
                        val bookmark = videoBookmarkManager.getBookmark(video.getUID())
                        // The bookmark progress stored locally replaces what the response carried,
                        // and the returned copy is what ends up in the screen.
                        val bookmarkedVideo = video.copyWithNewBookmark(bookmark.percentWatched, bookmark.timeInSecs, bookmark.dateModified)

                        bookmarkedVideo.customVideoFields.isUserProfileLoggedIn = account.isRegistered

                        return@mapVideos bookmarkedVideo
                    }
                }
                .firstOrError()
                .cast(CategoryDetailsScreen::class.java)
    }

    override fun getUpNext(upNextUrl: String?): Single<UpNextPanel> {
        // Unlike getDetailScreen, the up-next panel is returned as the API gives it, with no video
        // rewriting.
        return dcgConfigRepository.config
                .flatMap { config ->
                    val headers = getHeaders(config)

                    retrofit
                            .newBuilder()
                            .baseUrl(config.getApi("content")!!.getBaseUrl())
                            .build()
                            .create(ContentApiService::class.java)
                            .getUpNext(upNextUrl, headers)
                }
    }

    private fun getHeaders(config: DcgConfig): Map<String, String> {
        // The same content key is sent under both header names.
        val contentApiKey = ApiKeyProvider(config, resources).getApiKey("content")

        return mapOf(Pair("x-api-key", contentApiKey), Pair("apiKey", contentApiKey))
    }
}
