/*
 * Records download and playback events into the shared database and announces them as app
 * broadcasts. Most overridden DownloadEventStore methods build one serialized event and hand it,
 * with an action suffix and an optional asset id, to the private insertEvent. insertEvent runs on
 * an IO coroutine under a class-wide lock: it first tries to merge the event into a matching
 * stored error or warning row, and otherwise serializes the event and inserts a new row. After
 * each write, scheduleWorkIfNeeded compares the stored row count with the configured buffer size
 * and may start the upload worker. The remaining overrides pass reads and deletes straight to the
 * database DAO.
 */
package app.events

import android.content.Context
import android.os.Bundle
import app.backplane.store.DownloadEventStore
import app.backplane.store.SecureStorage
import app.events2.ParcelableEvent
import app.events2.StoredEvent
import com.briridor.common.data.events.serialized.AppLaunchEventData
import com.briridor.common.data.events.serialized.BaseEvent
import app.pelvara.DownloadRequestedEventData
import app.pelvara.DownloadStatus
import app.pelvara.PelvaraInitiatedEventData
import app.neterror.PlayerError
import app.status.ComponentInitializer
import com.briridor.common.comms.RequestWorker
import com.briridor.common.data.events.serialized.AppLaunchEvent
import com.briridor.common.data.events.serialized.AssetDeletedEvent
import com.briridor.common.data.events.serialized.AssetExpireEvent
import com.briridor.common.data.events.serialized.AssetRemovedFromQueueEvent
import com.briridor.common.data.events.serialized.DeviceInfo
import com.briridor.common.data.events.serialized.DownloadCompleteEvent
import com.briridor.common.data.events.serialized.DownloadErrorEvent
import com.briridor.common.data.events.serialized.DownloadLimitReachedEvent
import com.briridor.common.data.events.serialized.DownloadRequestedEvent
import com.briridor.common.data.events.serialized.DownloadStartEvent
import com.briridor.common.data.events.serialized.DownloadStatusEvent
import com.briridor.common.data.events.serialized.DownloadWarningEvent
import com.briridor.common.data.events.serialized.PelvaraEnabledEvent
import com.briridor.common.data.events.serialized.PelvaraInitiatedEvent
import com.briridor.common.data.events.serialized.PelvaraTriggeredEvent
import com.briridor.common.data.events.serialized.GeneralErrorEvent
import com.briridor.common.data.events.serialized.MaxErrorResetEvent
import com.briridor.common.data.events.serialized.PlayStartEvent
import com.briridor.common.data.events.serialized.PlaybackInitiatedEvent
import com.briridor.common.data.events.serialized.QueueForDownloadEvent
import com.briridor.common.data.events.serialized.ResetEvent
import com.briridor.common.database.impl.CommonDatabase
import com.briridor.common.utility.Logger2
import com.briridor.common.utility.SdkSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventRecorder(context: Context) : DownloadEventStore {
    /**
     * Only the application context is kept. It is used for the storage lookups, the broadcast
     * authority and scheduling the worker.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Nullable, and every DAO call below is null-safe. With no database, writes do nothing and
     * countEvents, loadEventsSince, loadEventsByType and loadEventsPage return null.
     */
    private val database: CommonDatabase? =
        CommonDatabase.getOrCreateInstance(appContext.applicationContext)

    /**
     * Sends one broadcast per recorded or merged event, and sends nothing when eventType is null.
     */
    private fun broadcastEvent(
        event: DeviceInfo,
        eventType: String?,
        eventId: String?,
        jsonStr: String
    ) {
        if (eventType != null) {
            // The action is the storage authority followed by the type suffix. An authority A with
            // ".EVENT_PLAY_START" gives "A.EVENT_PLAY_START", so receivers filter on the exact
            // suffix that each caller passes.
            val action: String =
                SecureStorage.getInstance(appContext).authority + eventType
            val bundle = Bundle()
            // Receivers must read the extra under the "notification_event" key. The parcel carries
            // the event, its type and id, the JSON that was just written and the event's network
            // type name.
            bundle.putParcelable(
                "notification_event",
                ParcelableEvent(
                    event,
                    eventType,
                    eventId,
                    jsonStr,
                    event.getNetworkTypeName()
                )
            )
            SdkSettings.BroadcastHelper.sendBroadcast(action, bundle)
        }
    }

    // Error and warning events that match a stored one bump its instance count instead of adding a new row.
    private fun updateEventInstances(
        event: DeviceInfo,
        eventType: String?,
        eventId: String?
    ): Boolean {
        // Only these three codes are merged, matching the three classes parsed below. Every other
        // code falls through to return false, so the caller inserts a new row.
        if (event.event == 6 || event.event == 7 || event.event == 108) {
            val events: List<StoredEvent>? = loadEventsByType(event.event)
            if (events != null) {
                for (storedEvent in events) {
                    // The try sits inside the loop, so a row that fails to parse is logged and the
                    // next stored row is still tried.
                    try {
                        val data = storedEvent.jsonData
                        if (data == null) {
                            continue
                        }
                        val fromJson: DeviceInfo? = when (event.event) {
                            6 -> DeviceInfo.Defaults.moshi.adapter(
                                DownloadErrorEvent::class.java
                            ).fromJson(data)

                            7 -> DeviceInfo.Defaults.moshi
                                .adapter(
                                    DownloadWarningEvent::class.java
                                ).fromJson(data)

                            108 -> DeviceInfo.Defaults.moshi
                                .adapter(
                                    GeneralErrorEvent::class.java
                                ).fromJson(data)

                            else -> null
                        }
                        // The parsed copy must equal the incoming event by DeviceInfo's equals. It
                        // must also be a BaseEvent so its counter can be changed. Otherwise the
                        // search moves to the next row.
                        if (fromJson == null || fromJson != event || fromJson !is BaseEvent) {
                            continue
                        }
                        val baseEvent = fromJson
                        // Example: a stored DownloadErrorEvent with eventDataInstances 2 gets a
                        // matching error. Its copy becomes 3, that JSON replaces the row, and no
                        // new row is added.
                        baseEvent.eventDataInstances = baseEvent.eventDataInstances + 1

                        val jsonStr: String =
                            baseEvent.toJsonString(fromJson)
                        // The broadcast carries the updated stored copy, not the incoming event,
                        // so receivers see the raised count.
                        broadcastEvent(fromJson, eventType, eventId, jsonStr)
                        if (Logger2.instance.isLoggable(3)) {
                            Logger2.instance.debug(
                                "Updating Event Instances(" + baseEvent.eventDataInstances + ") for " + baseEvent.name + "(" + baseEvent.event + ") " + (if (eventType == null) "" else "$eventType: ") + "  " + jsonStr
                            )
                        }
                        // Only the JSON of the matched row is rewritten, keyed by its id.
                        database?.commonDao?.updateEventJson(jsonStr, storedEvent.id)
                        scheduleWorkIfNeeded()
                        // Stops at the first matching row, so at most one row is bumped for each
                        // incoming event.
                        return true
                    } catch (e: Exception) {
                        Logger2.instance.error("Error updating event instances " + event.event + ", exception raised: " + e.message)
                    }
                }
            }
        }
        return false
    }

    private fun insertEvent(
        event: DeviceInfo,
        eventType: String?,
        eventId: String?
    ) {
        // Each call starts a new IO coroutine and returns at once. Writes run one at a time, so
        // identical error events arriving close together are merged into one row.
        CoroutineScope(Dispatchers.IO).launch { synchronized(EventRecorder::class.java) {
            // Returning here leaves the synchronized block, which releases the lock for the next
            // queued write.
            if (updateEventInstances(event, eventType, eventId)) {
                return@launch
            }
            try {
                // A serialization failure is caught below and logged, and then nothing is
                // broadcast or stored.
                val json: String = event.toJsonString(event)
                val eventRecord =
                    StoredEvent(
                        0,
                        event.timestamp,
                        event.event,
                        event.assetUuid,
                        json
                    )
                if (eventRecord.jsonData != null) {
                    // The broadcast and debug log happen before the license check, so they occur
                    // whether or not the row is stored.
                    broadcastEvent(event, eventType, eventId, json)
                    if (Logger2.instance.isLoggable(3)) {
                        Logger2.instance.debug(
                            "Adding Event " + event.name + "(" + event
                                .event + ") " + (if (eventType == null) "" else "$eventType: ") + "  " + json
                        )
                    }
                    // The row is inserted, and the upload threshold checked, only when
                    // hasLicenseKey() returns false.
                    if (!ComponentInitializer.hasLicenseKey()) {
                        database?.commonDao?.insertEvent(eventRecord)
                        scheduleWorkIfNeeded()
                    }
                }
            } catch (e: Exception) {
                Logger2.instance.error("Unable to add event " + event.event + ", exception raised: " + e.message)
            }
        } }
    }

    // Starts the upload worker once the stored event count reaches the configured threshold.
    private fun scheduleWorkIfNeeded() {
        // Example: with eventMaxBuffer 50, a count of 49 schedules nothing and a count of 50
        // schedules the worker.
        val eventsCount: Int? = eventCount
        val maxEvents =
            SecureStorage.factory.getDefaultInstance().logger.eventMaxBuffer
        // The threshold is read from the logger's eventMaxBuffer field. Once the count is at or
        // above it, every later insert or merge schedules the periodic worker again.
        if (eventsCount != null && eventsCount >= maxEvents) {
            RequestWorker.scheduleLogEventsPeriodic(appContext)
        }
    }

    /**
     * Falls back to 0 when there is no database or DAO, so this getter never yields null despite
     * its type.
     */
    val eventCount: Int?
        get() = database?.commonDao?.countEvents() ?: 0

    override fun countEvents(eventType: Int, assetUuid: String): Int? {
        // Returns null when no database is available.
        return database?.commonDao?.countByTypeAndAsset(eventType, assetUuid)
    }

    override fun loadEventsSince(
        eventType: Int,
        assetUuid: String,
        cutoffTimestamp: Long
    ): List<StoredEvent>? {
        // Delegates to the DAO query by type, asset and cutoff timestamp, and returns null without
        // a database.
        return database?.commonDao?.getEventsByTypeAssetAfter(eventType, assetUuid, cutoffTimestamp)
    }

    override fun deleteByType(eventType: Int) {
        database?.commonDao?.deleteEventById(eventType)
    }

    override fun deleteAllEvents() {
        // Clears every stored event row through the DAO.
        database?.commonDao?.deleteAllEvents()
    }

    override fun loadEventsByType(eventType: Int): List<StoredEvent>? {
        // Also used by updateEventInstances to find merge candidates, so it runs on the IO thread
        // inside the lock.
        return database?.commonDao?.getEventsByType(eventType)
    }

    override fun insertEvent(
        appLaunchAppId: String,
        appLaunchAppVersion: String,
        sdkBuild: DownloadEventStore.BuildType,
        sdkBuildDate: String,
        sdkBuildInfo: String,
        sdkBuildVersion: String,
        eventData: AppLaunchEventData
    ) {
        // The build type is stored by its value field. With a null event id, the broadcast parcel
        // carries no id.
        insertEvent(
            AppLaunchEvent(
                appLaunchAppId, appLaunchAppVersion, sdkBuild.value, sdkBuildDate, sdkBuildInfo, sdkBuildVersion, eventData
            ), ".EVENT_APP_LAUNCH", null
        )
    }

    override fun updateProgress(assetId: String, assetUuid: String, bytesDownloaded: Long, speed: Double) {
        insertEvent(
            PelvaraEnabledEvent(assetId, assetUuid, bytesDownloaded, speed),
            ".EVENT_PELVARA_ENABLED",
            assetId
        )
    }

    override fun removeEntry(assetId: String, assetUuid: String) {
        insertEvent(
            QueueForDownloadEvent(assetId, assetUuid),
            ".EVENT_QUEUE_FOR_DOWNLOAD",
            assetId
        )
    }

    override fun clearByReason(cause: DownloadEventStore.DeviceEventType) {
        // Only the cause's value is recorded, and no asset or event id accompanies this broadcast.
        insertEvent(ResetEvent(cause.value), ".EVENT_RESET", null)
    }

    override fun updateRate(assetId: String, assetUuid: String, expiry: Double) {
        insertEvent(
            PlayStartEvent(assetId, assetUuid, expiry),
            ".EVENT_PLAY_START",
            assetId
        )
    }

    override fun markCompleted(assetId: String, assetUuid: String) {
        insertEvent(
            MaxErrorResetEvent(assetId, assetUuid),
            ".EVENT_MAX_ERRORS_RESET",
            assetId
        )
    }

    override fun updateTimestamp(
        assetId: String,
        assetUuid: String,
        timestamp: Long
    ) {
        val storage = SecureStorage.factory
        // Recorded only when both logger.deviceCreated and logger.userCreated are positive. markSynced
        // and updateSource below use the same gate in negated form.
        if (storage.create(appContext).logger.deviceCreated > 0
            && storage.create(appContext).logger.userCreated > 0
        ) {
            // AssetRemovedFromQueueEvent is built with the caller's timestamp argument.
            insertEvent(
                AssetRemovedFromQueueEvent(assetId, assetUuid, timestamp),
                ".EVENT_ASSET_REMOVED_FROM_QUEUE",
                assetId
            )
        }
    }

    override fun updateState(
        assetId: String,
        assetUuid: String,
        error: PlayerError
    ) {
        // Every warning is logged, but only retryable ones are recorded as DownloadWarningEvent.
        // These are code 7 and can be merged into an existing row.
        Logger2.instance.warn(error.buildDescription())
        if (!error.isRetryable) {
            return
        }
        insertEvent(
            DownloadWarningEvent(assetId, assetUuid, error),
            ".EVENT_DOWNLOAD_WARNING",
            assetId
        )
    }

    override fun deleteEvent(assetId: String, assetUuid: String) {
        insertEvent(
            PelvaraTriggeredEvent(assetId, assetUuid),
            ".EVENT_ADD_PELVARA",
            assetId
        )
    }

    override fun updateType(
        assetId: String,
        assetUuid: String,
        eventData: PelvaraInitiatedEventData
    ) {
        insertEvent(
            PelvaraInitiatedEvent(assetId, assetUuid, eventData),
            ".EVENT_PELVARA_INITIATED",
            assetId
        )
    }

    override fun markSynced(assetId: String, assetUuid: String) {
        val storage = SecureStorage.factory
        if (storage.create(appContext).logger.deviceCreated <= 0
            || storage.create(appContext).logger.userCreated <= 0
        ) {
            return
        }
        // The expire event is recorded only when exactly zero stored events of type 10 exist for
        // this asset. A null count, meaning no database, skips it too.
        val pelvaRaCount: Int? = countEvents(10, assetUuid)
        if (pelvaRaCount != null && pelvaRaCount == 0) {
            insertEvent(
                AssetExpireEvent(assetId, assetUuid),
                ".EVENT_ASSET_EXPIRE",
                assetId
            )
        }
    }

    override fun updateSource(
        assetId: String,
        assetUuid: String,
        cause: DownloadEventStore.TriggerSource
    ) {
        val storage = SecureStorage.factory
        if (storage.create(appContext).logger.deviceCreated <= 0
            || storage.create(appContext).logger.userCreated <= 0
        ) {
            return
        }
        // The trigger source is recorded by its value.
        insertEvent(
            AssetDeletedEvent(assetId, assetUuid, cause.value),
            ".EVENT_ASSET_DELETED",
            assetId
        )
    }

    override fun updateFormat(
        assetId: String,
        assetUuid: String,
        eventData: DownloadRequestedEventData
    ) {
        insertEvent(
            DownloadRequestedEvent(assetId, assetUuid, eventData),
            ".EVENT_DOWNLOAD_REQUESTED",
            assetId
        )
    }

    override fun updateCategory(
        assetId: String,
        assetUuid: String,
        cause: DownloadEventStore.RestrictionType
    ) {
        // The restriction type is recorded by its value.
        insertEvent(
            DownloadLimitReachedEvent(assetId, assetUuid, cause.value),
            ".EVENT_DOWNLOAD_LIMIT_REACHED",
            assetId
        )
    }

    override fun clearEntry(assetId: String, assetUuid: String) {
        insertEvent(
            PlaybackInitiatedEvent(assetId, assetUuid),
            ".EVENT_PLAYBACK_INITIATED",
            assetId
        )
    }

    override fun updateStatus(
        assetId: String,
        assetUuid: String,
        downloadStatus: DownloadStatus
    ) {
        val event = DownloadStatusEvent(assetId, assetUuid, downloadStatus)
        // registerIfNew decides whether this status event is new. When it returns false, only an info
        // line is logged.
        if (DownloadStatusEvent.registerIfNew(event)) {
            // A null type and id mean this event is written, or merged, without any broadcast.
            this.insertEvent(event, null, null)
        } else {
            Logger2.instance.info("Event already created: $event")
        }
    }

    override fun loadEventsPage(offset: Int, limit: Int): List<StoredEvent>? {
        // Passes offset and limit straight to getEventsAfterId. Returns null without a database.
        return database?.commonDao?.getEventsAfterId(offset, limit)
    }

    override fun resetEntry(assetId: String, assetUuid: String) {
        insertEvent(
            DownloadStartEvent(assetId, assetUuid),
            ".EVENT_DOWNLOAD_START",
            assetId
        )
    }

    override fun updatePermission(
        assetId: String,
        assetUuid: String,
        error: PlayerError
    ) {
        // Every error is logged at error level, but only retryable ones are recorded as
        // DownloadErrorEvent. These are code 6 and can be merged into an existing row.
        Logger2.instance.error(error.buildDescription())
        if (!error.isRetryable) {
            return
        }
        insertEvent(
            DownloadErrorEvent(assetId, assetUuid, error),
            ".EVENT_DOWNLOAD_ERROR",
            assetId
        )
    }

    override fun updateDownloadProgress(
        assetId: String,
        assetUuid: String,
        bytesDownloaded: Long,
        speed: Double,
        eventDataInstances: Int
    ) {
        // The caller's eventDataInstances is stored as given. Only the merge path in
        // updateEventInstances raises it for codes 6, 7 and 108.
        insertEvent(
            DownloadCompleteEvent(
                assetId,
                assetUuid,
                bytesDownloaded,
                speed,
                eventDataInstances
            ),
            ".EVENT_DOWNLOAD_COMPLETE",
            assetId
        )
    }
}
