/*
 * Supplies analytics with the uids of the player-screen video items of offline assets, fetching
 * the repository through a Provider on each call.
 */
package com.privoza.delta.downloads

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsInformation
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.offlinevideo.OfflineVideoRepository

import javax.inject.Inject
import javax.inject.Provider

@StabilityInferred(parameters = 0)
class SegmentDownloadsMetricsProviderImpl @Inject constructor(
    private val offlineVideoRepository: Provider<OfflineVideoRepository>,
) :
    SegmentDownloadsMetricsProvider {

    override fun getDownloadsInformation(): SegmentDownloadsInformation {
        // Assets without a player-screen video item or uid are skipped by mapNotNull.
        return SegmentDownloadsInformation(offlineVideoRepository.get().getAllAssets().mapNotNull { it.metaData.playerScreenVideoItem?.uid })
    }
}
