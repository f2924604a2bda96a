/*
 * Wires the analytics mapping layer into Dagger: interfaces are bound to their concrete
 * implementations, and parsers for each analytics provider are built from shared factories. The
 * event and screen mappers, the mapping logic, the attribute handler and the tracker cache are
 * bound with @Binds, so Dagger constructs the implementations itself. The companion object
 * supplies parsers by passing an AnalyticsProvider value to ScreenMappingParserImpl.Factory or
 * EventMappingParserImpl.Factory. Screen parsers exist for XF, Segment, Telemetry, AppsFlyer,
 * Adobe and ChartBeat, and event parsers for Segment, Telemetry, AppsFlyer and Adobe.
 */
package com.valroto.analytics.mapping.di

import analytics.core.AnalyticsProvider
import app.analytics6.TrackerCache
import com.valroto.analytics.mapping.domain.EventAnalyticsMapper
import com.valroto.analytics.mapping.domain.ScreenAnalyticsMapper
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandler
import com.valroto.analytics.mapping.mapping.CommonMappingAttributeHandlerImpl
import com.valroto.analytics.mapping.mapping.events.EventsTrackerImpl
import com.valroto.analytics.mapping.mapping.logic.MappingLogic
import com.valroto.analytics.mapping.mapping.logic.MappingLogicImpl
import com.valroto.analytics.mapping.mapping.screen.ScreenMapperImpl
import com.valroto.analytics.mapping.parser.EventMappingParser
import com.valroto.analytics.mapping.parser.ScreenMappingParser
import com.valroto.analytics.mapping.parser.impl.EventMappingParserImpl
import com.valroto.analytics.mapping.parser.impl.MappingFileImpl
import com.valroto.analytics.mapping.parser.impl.ScreenMappingParserImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class AnalyticsMappingModule {

    @Binds
    abstract fun bindSegmentEventsTrackerImpl(eventsTrackerImpl: EventsTrackerImpl): EventAnalyticsMapper

    @Binds
    abstract fun bindSegmentScreenAnalyticsMapperImpl(screenMapperImpl: ScreenMapperImpl): ScreenAnalyticsMapper

    @Binds
    abstract fun bindMappingLogicImpl(mappingLogicImpl: MappingLogicImpl): MappingLogic

    @Binds
    abstract fun bindCommonMappingAttributeHandlerImpl(commonMappingAttributeHandlerImpl: CommonMappingAttributeHandlerImpl): CommonMappingAttributeHandler

    /**
     * MappingFileImpl is exposed as TrackerCache, so anything that injects the cache receives the
     * mapping-file implementation.
     */
    @Binds
    abstract fun bindMappingFileImpl(mappingFileImpl: MappingFileImpl): TrackerCache

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideXfScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            // The factory builds a parser for one provider, and every screen provider below reuses
            // this same factory type, changing only the enum value.
            return factory.create(AnalyticsProvider.XF)
        }

        @JvmStatic
        @Provides
        fun provideSegmentScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            return factory.create(AnalyticsProvider.SEGMENT)
        }

        @JvmStatic
        @Provides
        fun provideSegmentEventsMappingParser(factory: EventMappingParserImpl.Factory): EventMappingParser {
            // Event parsers come from EventMappingParserImpl.Factory, the event counterpart of the
            // screen factory, again chosen per provider.
            return factory.create(AnalyticsProvider.SEGMENT)
        }

        @JvmStatic
        @Provides
        fun provideTelemetryScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            return factory.create(AnalyticsProvider.TELEMETRY)
        }

        @JvmStatic
        @Provides
        fun provideTelemetryEventsMappingParser(factory: EventMappingParserImpl.Factory): EventMappingParser {
            return factory.create(AnalyticsProvider.TELEMETRY)
        }

        @JvmStatic
        @Provides
        fun provideAppsFlyerScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            return factory.create(AnalyticsProvider.APPSFLYER)
        }

        @JvmStatic
        @Provides
        fun provideAppsFlyerEventsMappingParser(factory: EventMappingParserImpl.Factory): EventMappingParser {
            return factory.create(AnalyticsProvider.APPSFLYER)
        }

        @JvmStatic
        @Provides
        fun provideAdobeScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            return factory.create(AnalyticsProvider.ADOBE)
        }

        @JvmStatic
        @Provides
        fun provideAdobeEventsMappingParser(factory: EventMappingParserImpl.Factory): EventMappingParser {
            return factory.create(AnalyticsProvider.ADOBE)
        }

        @JvmStatic
        @Provides
        fun provideChartBeatScreenMappingParser(factory: ScreenMappingParserImpl.Factory): ScreenMappingParser {
            // ChartBeat gets a screen parser only; no event parser is provided for it here.
            return factory.create(AnalyticsProvider.CHART_BEAT)
        }
    }
}
