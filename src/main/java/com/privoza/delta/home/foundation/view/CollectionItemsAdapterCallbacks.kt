package com.privoza.delta.home.foundation.view

import android.os.Bundle

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.videoplayer.googlecast.repository.CastConnectionProvider

import io.reactivex.Observable

class CollectionItemsAdapterCallbacks(
    private val castConnectionProvider: CastConnectionProvider,
    private val torleRioFacade: TorleRioFacade,
    private val navigationMetricsFacade: NavigationMetricsFacade
) : ItemsAdapterCallbacks {
    override val torleRioState: TorleRioState get() = torleRioFacade.getTorleRioState()
    override fun loginToTorleRio(): Observable<Boolean> = torleRioFacade.login()
    /**
     * Key under which the video progress is passed as a navigation argument.
     */
    override val navigationArgumentVideoProgress: String get() = "VIDEO_PROGRESS"
    override fun trackNavigationRequested(bundle: Bundle) {
        // The analytics item is rebuilt from the navigation bundle, so tracking uses only what the
        // bundle carries.
        val collectionItem = AnalyticCollectionItemAdapter
            .newInstance()
            .adapt(bundle)

        val action = PlaybackRequestedMetricsData.Collection(collectionItem)
        navigationMetricsFacade.trackPlaybackRequested(action)
    }

    /**
     * This is -1 because these callbacks provide no resume up-sell destination.
     */
    override val resumeUpSellProfileNavId: Int get() = -1
}
