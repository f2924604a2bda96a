/*
 * Supplies the analytics pieces the Optimizely classes need: the shared analytics data object, and
 * the anonymous user id qualified by SegmentUserId that those classes pass to their Optimizely
 * calls.
 */
package com.privoza.delta.featureflag.inject

import android.content.Context
import com.privoza.delta.analytics.SegmentAnalyticsProvider
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.KeyRing
import com.privoza.delta.inject.ApplicationContext
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class OptimizelyModule {

  companion object {
    @Provides
    @JvmStatic
    fun provideAnalyticsDataProvider(): AnalyticsDataProvider {
      return SharedAnalyticsData
    }

    @Provides
    @SegmentUserId
    @JvmStatic
    fun provideSegmentUserId(
        @ApplicationContext appContext: Context, key: KeyRing, buildConfigProvider: BuildConfigProvider
    ): String {
      // The Segment client is built from the app context, the Segment write key and the debuggable
      // flag, and its anonymous id becomes the user id for experiment bucketing.
      return SegmentAnalyticsProvider.buildAnalytics(
          appContext, key.segmentWriteKey, buildConfigProvider.isDebuggable
      ).analyticsContext
          .traits()
          .anonymousId()
    }
  }
}
