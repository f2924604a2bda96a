package com.privoza.delta.analytics.metrics.segment.test

import android.content.Context
import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.common.helper.FileReaderHelper
import com.privoza.delta.common.util.cast
import org.json.JSONArray

/**
 * Helper class for 'Segment' integration tests.
 * */
object SegmentIntegrationTestHelper {

    /**
     * Provides 'Segment' json for expected data from an external file.
     * */
    val segmentExpectedValueProvider: (Context, String) -> JSONArray = { context, fileName ->
        /**
         * Getting values from json file
         * */
        JSONArray(FileReaderHelper.getDataFromFile(context, "segment/$fileName"))
    }

    /**
     * Provides 'Segment' json used as actual data.
     * */
    val segmentActualValueProvider: (Context) -> JSONArray = { context ->
        context.applicationContext.cast<AnalyticsComponent.Owner>()
            .analyticsComponent
            .segmentCore
            .cast<SegmentCoreTestWrapper>()
            .actionLog
    }

    /**
     * Provides current identify log.
     * */
    val segmentIdentifyLogProvider: (Context) -> JSONArray = { context ->
        context.applicationContext.cast<AnalyticsComponent.Owner>()
            .analyticsComponent
            .segmentCore
            .cast<SegmentCoreTestWrapper>()
            .identifyLog
    }
}
