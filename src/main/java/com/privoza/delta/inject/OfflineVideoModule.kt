/*
 * Exposes SegmentDownloadsMetricsProviderImpl as the downloads metrics provider and obtains
 * OfflineVideoRepository from its static get() rather than a constructor. The provider method is
 * unscoped, so get() runs on every injection.
 */
package com.privoza.delta.inject

import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal abstract class OfflineVideoModule {

    @Reusable
    @Binds
    internal abstract fun bindAsDownloadsMetricsProvider(provider: SegmentDownloadsMetricsProviderImpl): SegmentDownloadsMetricsProvider

    companion object {

        @Provides
        fun providesOfflineVideoRepository(): OfflineVideoRepository = OfflineVideoRepository.get()
    }
}
