/*
 * Supplies Segment dependencies from static companion-object provider methods: a SegmentCore
 * chosen by build flavor, and a Segment Analytics client built from the application context, the
 * write key and the debuggable flag.
 */
package com.privoza.delta.analytics.inject

import android.content.Context

import com.privoza.delta.analytics.SegmentAnalyticsProvider
import com.privoza.delta.analytics.metrics.segment.SegmentCore
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl
import com.privoza.delta.analytics.metrics.segment.test.SegmentCoreTestWrapper
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import com.segment.analytics.Analytics

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

@Module
abstract class SegmentModule {

    @Module
    companion object {

        /**
         * Scoped to the application, so every consumer in that scope shares the one SegmentCore
         * picked here.
         */
        @ApplicationScope
        @Provides
        @JvmStatic
        @JvmName("provideSegmentCore\$com_privoza_delta_analytics")
        internal fun provideSegmentCore(buildConfigProvider: BuildConfigProvider,
                                        segmentCore: SegmentCoreImpl): SegmentCore {

            // When isMock is true, the real SegmentCoreImpl is wrapped in SegmentCoreTestWrapper;
            // otherwise the implementation is returned as it is.
            return when (buildConfigProvider.isMock) {
                true -> SegmentCoreTestWrapper(segmentCore)
                false -> segmentCore
            }
        }

        @Provides
        @Reusable
        @JvmStatic
        @JvmName("providesSegmentAnalytics\$com_privoza_delta_analytics")
        internal fun providesSegmentAnalytics(
            @ApplicationContext context: Context,
            @SegmentWriteKey segmentWriteKey: String,
            buildConfigProvider: BuildConfigProvider
        ): Analytics {

            // The key is the String bound under the SegmentWriteKey qualifier, and without that
            // binding the graph cannot be built.
            return SegmentAnalyticsProvider.buildAnalytics(
                context,
                segmentWriteKey,
                buildConfigProvider.isDebuggable
            )
        }
    }
}
