/*
 * Stores each analytics event as one database row, with its data and attributes turned into JSON
 * by Gson and its trackers joined into one string.
 */
package com.valroto.analytics.debug

import app.analytics6.EventRecorder
import app.analytics6.RecordRequest
import app.di5.Supplier
import analytics.core.AnalyticsProvider
import com.valroto.analytics.debug.data.dao.AnalyticsRecordDao
import com.valroto.analytics.debug.data.storage.AnalyticRecord
import com.valroto.analytics.debug.data.storage.RoomDataBaseProvider
import com.google.gson.Gson
import javax.inject.Inject

class AnalyticsRecorderImpl @Inject constructor(
    private val gson: Supplier<Gson>,
    private val roomDataBaseProvider: Supplier<RoomDataBaseProvider>
) : EventRecorder {

    /**
     * Resolved on the first record call, so the database provider is not touched at construction;
     * lazy's default mode synchronizes that first access.
     */
    private val dao: AnalyticsRecordDao by lazy { roomDataBaseProvider.get().db.analyticsRecordDao() }
    override fun record(request: RecordRequest, vararg tracker: AnalyticsProvider) {
        // Trackers are joined with joinToString's default ", " separator, using each provider's
        // toString.
        dao.insertAll(
            AnalyticRecord(
                name = request.name,
                data = gson.get().toJson(request.data),
                trackers = tracker.joinToString(),
                attributes = gson.get().toJson(request.attributes)
            )
        )
    }
}
