/*
 * Builds the Set<StateProvider> from the Adobe, Segment, Xf and AppsFlyer trackers, bound
 * directly, plus one logging wrapper provided in the companion. The wrapper decorates the
 * unqualified StateProvider key, which Dagger treats as a separate key from the set the wrapper is
 * added to.
 */
package com.valroto.analytics.di

import com.valroto.analytics.impl.adobe.AdobeAnalyticsTrackerImpl
import com.valroto.analytics.impl.appsflyer.AppsFlyerAnalyticsTrackerImpl
import com.valroto.analytics.impl.segment.SegmentAnalyticsTrackerImpl
import com.valroto.analytics.impl.xf.XfTrackerImpl
import com.valroto.analytics.logging.LoggingAnalyticsProvider
import com.valroto.analytics.logging.tag
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import app.di5.Supplier
import app.analytics6.StateProvider
import analytics.core.AnalyticsProvider

@Module
abstract class FoxAnalyticsProviderModule {

    @Binds
    @IntoSet
    abstract fun bindAdobeEventTrackerImpl(
        adobeAnalyticsTrackerImpl: AdobeAnalyticsTrackerImpl,
    ) : StateProvider

    @Binds
    @IntoSet
    internal abstract fun bindSegmentEvenTrackerImpl(
        segmentAnalyticsTrackerImpl: SegmentAnalyticsTrackerImpl,
    ) : StateProvider

    @Binds
    @IntoSet
    internal abstract fun bindXfEventTrackerImpl(
        xfTrackerImpl: XfTrackerImpl,
    ) : StateProvider

    @Binds
    @IntoSet
    abstract fun bindAppsFlyerEvenTrackerImpl(
        appsFlyerAnalyticsTrackerImpl: AppsFlyerAnalyticsTrackerImpl,
    ) : StateProvider


    companion object {
        @Provides
        @IntoSet
        @JvmStatic
        fun bindCompositeFoxAnalyticsProviderImpl(trackerImpl: Supplier<StateProvider>): StateProvider =
            LoggingAnalyticsProvider(AnalyticsProvider.COMPOSITE.tag(), trackerImpl)
    }
}
