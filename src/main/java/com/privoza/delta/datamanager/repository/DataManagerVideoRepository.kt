/*
 * Fetches player-screen and up-next data by running network calls on the io scheduler after the
 * shared NetworkManager Single resolves; the playback-type overload just forwards its preferred
 * URL to the URL version.
 */
package com.privoza.delta.datamanager.repository

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Single

/**
 * Implementation of [VideoDataRepository]
 * Deals with all data repository for video realted screens
 */
class DataManagerVideoRepository(
    private val networkManager: Single<NetworkManager>,
    private val schedulerProvider: SchedulerProvider
) : VideoDataRepository {

    override fun getPlayerScreenUrl(url: String?): Single<PlayerScreenVideoItem> {
        // Null and empty URLs both fail at once with an error Single, and the network manager is
        // never subscribed.
        return if (url.isNullOrEmpty()) {
            Single.error(NullPointerException("Player Screen Url should not be null"))
        } else {
            networkManager
                .subscribeOn(schedulerProvider.io())
                .flatMap { networkService ->
                    networkService.getVideoFromPSUV2(url)
                }
                .valueOrError()
        }
    }

    override fun getPlayerScreenUrl(playbackType: PlaybackTypeWithData?): Single<PlayerScreenVideoItem> {
        // A null playbackType gives a null URL, so it ends in the same NullPointerException error.
        return getPlayerScreenUrl(playbackType?.preferredPlayerScreenUrl)
    }

    override fun getUpNext(url: String, playbackType: PlaybackTypeWithData): Single<UpNextPanel> {
        // On success, null entries are removed from members in place before subscribers see the
        // panel; a null members list is left as is.
        return networkManager
            .subscribeOn(schedulerProvider.io())
            .flatMap {
                // Unlike getPlayerScreenUrl, url is not checked here and playbackType is unused.
                it.getUpNext(url)
            }
            .doOnSuccess { panel ->
                panel.members?.removeAll { it == null }
            }
    }
}
