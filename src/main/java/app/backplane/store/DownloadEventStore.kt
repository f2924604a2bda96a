/*
 * Declares the storage contract for stored events, implemented by EventRecorder, plus the
 * Int-backed enums that callers pass to it. Callers get the store from getInstance(context), which
 * routes through DownloadStoreFactory and SingletonHolder. Each enum carries an explicit Int value
 * that can differ from its ordinal. The three from… functions convert incoming codes and throw
 * IllegalArgumentException for any code they do not list.
 */
package app.backplane.store

import android.content.Context
import app.download.SingletonHolder
import app.events.EventRecorder
import app.events2.StoredEvent
import com.briridor.common.data.events.serialized.AppLaunchEventData
import app.pelvara.DownloadRequestedEventData
import app.pelvara.DownloadStatus
import app.pelvara.PelvaraInitiatedEventData
import app.neterror.PlayerError

/**
 * Every method that takes an eventId also takes an eventType String beside it. loadEventsByType
 * and deleteByType instead take the type as an Int, and the three load methods return nullable
 * lists.
 */
interface DownloadEventStore {

    fun insertEvent(
        eventId: String,
        eventType: String,
        buildType: BuildType,
        cmsAssetId: String,
        licenseId: String,
        playbackUrl: String,
        launchData: AppLaunchEventData
    )

    fun updateTimestamp(eventId: String, eventType: String, timestamp: Long)
    fun markSynced(eventId: String, eventType: String)
    fun deleteAllEvents()
    fun loadEventsPage(offset: Int, limit: Int): List<StoredEvent>?
    fun countEvents(code: Int, eventType: String): Int?
    fun updateProgress(eventId: String, eventType: String, totalBytes: Long, downloadRate: Double)
    fun resetEntry(eventId: String, eventType: String)
    fun updateSource(eventId: String, eventType: String, triggerSource: TriggerSource)
    fun updateDownloadProgress(
        eventId: String,
        eventType: String,
        downloadedBytes: Long,
        downloadPercent: Double,
        status: Int
    )

    fun updateCategory(eventId: String, eventType: String, restrictionType: RestrictionType)

    fun updateRate(eventId: String, eventType: String, streamBitrate: Double)
    fun updateType(eventId: String, eventType: String, eventData: PelvaraInitiatedEventData)
    fun updateFormat(eventId: String, eventType: String, requestData: DownloadRequestedEventData)
    fun clearEntry(eventId: String, eventType: String)
    fun updatePermission(eventId: String, eventType: String, error: PlayerError)
    fun loadEventsByType(eventType: Int): List<StoredEvent>?

    fun loadEventsSince(code: Int, eventType: String, since: Long): List<StoredEvent>?
    fun markCompleted(eventId: String, eventType: String)
    fun updateState(eventId: String, eventType: String, error: PlayerError)
    /**
     * The reason is a DeviceEventType, so only INSTALL or REMOTE_WIPE can be passed.
     */
    fun clearByReason(errorReason: DeviceEventType)
    fun updateStatus(eventId: String, eventType: String, downloadStatus: DownloadStatus)
    fun deleteEvent(eventId: String, eventType: String)
    fun removeEntry(eventId: String, eventType: String)
    fun deleteByType(type: Int)

    companion object {
        val factory = DownloadStoreFactory

        fun getInstance(context: Context): DownloadEventStore = factory.create(context)
    }

    /**
     * SingletonHolder builds the instance with the constructor reference ::EventRecorder, so
     * EventRecorder must accept a Context and implement this interface.
     */
    object DownloadStoreFactory : SingletonHolder<DownloadEventStore, Context>(::EventRecorder) {
        fun create(context: Context): DownloadEventStore = super.getOrCreateInstance(context)
    }

    /**
     * value holds this enum's own numbering, not the raw codes that fromPermissionCodeInt accepts:
     * GRANTED.value is 1, but passing 1 to fromPermissionCodeInt throws.
     */
    enum class PermissionCode(val value: Int) {
        NOT_REQUESTED(0),
        GRANTED(1),
        DENIED_ACCOUNT_MAX(2),
        DENIED_LIFETIME_DOWNLOAD_LIMIT(3),
        DENIED_MAX_COPIES(4),
        DENIED_EXTERNAL_DOWNLOAD_POLICY_SERVICE(5);

        companion object {
            @JvmStatic
            fun fromPermissionCodeInt(value: Int): PermissionCode = when (value) {
                // Several raw codes share a result: 2147483647 and -2 both give NOT_REQUESTED, and
                // -1 and 0 both give GRANTED. Code 15 and any other unlisted code throw.
                2147483647 -> NOT_REQUESTED
                -2 -> NOT_REQUESTED
                -1 -> GRANTED
                0 -> GRANTED
                13 -> DENIED_ACCOUNT_MAX
                14 -> DENIED_LIFETIME_DOWNLOAD_LIMIT
                16 -> DENIED_EXTERNAL_DOWNLOAD_POLICY_SERVICE
                17 -> DENIED_MAX_COPIES
                else -> throw IllegalArgumentException("PermissionCode out-of-range")
            }
        }
    }

    enum class AdProvider(val value: Int) {
        UNKNOWN(0),
        GOOGLE_CLIENT_SIDE(1),
        GOOGLE_SERVER_SIDE(2),
        FREEWHEEL_CLIENT_SIDE(3),
        VERIZON_SERVER_SIDE(4)
    }

    enum class BuildType(val value: Int) {
        DEBUG(0),
        RELEASE(1)
    }

    enum class BitrateType(val value: Int) {
        PEAK(0),
        AVERAGE(1)
    }

    /**
     * Numbering starts at 1, so no RestrictionType has value 0.
     */
    enum class RestrictionType(val value: Int) {
        ACCOUNT(1),
        ASSET(2),
        COPIES(3),
        DEVICE(4),
        EXTERNAL(5)
    }

    enum class StreamFormat(val value: Int) {
        /**
         * UNKNOWN uses -1, so its value differs from its ordinal 0, and any mapping must go by
         * value.
         */
        UNKNOWN(-1),
        NON_SEGMENTED(0),
        HLS(1),
        DASH(2),
        HSS(3)
    }

    enum class OfflineState(val value: Int) {
        NOT_NEEDED(0),
        NOT_DOWNLOADED(1),
        DOWNLOADED(2)
    }

    enum class TriggerSource(val value: Int) {
        INTERNAL(1),
        REMOTE(2),
        USER(3),
        USER_CHANGE(4),
        FAILED_DOWNLOAD(5),
        USER_DELETE_ALL(6),
        /**
         * UNKNOWN is listed last with ordinal 6 but has value -1.
         */
        UNKNOWN(-1)
    }

    enum class DrmScheme(val value: Int) {
        UNKNOWN(0),
        PASSTHROUGH(1),
        FAIRPLAY(2),
        WIDEVINE(3),
        CLEARKEY(4),
        PLAYREADY(5)
    }

    enum class DownloadOrigin(val value: Int) {
        UNKNOWN(0),
        USER(1),
        PLAYLIST(2),
        PUSH(3)
    }

    enum class AssetStatus(val value: Int) {
        COMPLETE(0) ,
        PROCESSING(1),
        ACTIVE(2),
        PENDING(3),
        NONE(4),
        EXPIRED(5),
        NOT_AVAILABLE(6),
        INITIALIZING(7),
        PENDING_ON_PERMISSION(8),
        CONSISTENCY_SCAN(9),
        DELETE_IN_PROCESS(10),
        AD_EXPIRED(11);
        companion object {
            // Maps a raw asset status code, together with the permission code, to an AssetStatus
            @JvmStatic
            fun fromAssetStatusIntAndPermissionInt(
                status: Int,
                errorCode: Int
            ): AssetStatus = when (status) {
                -3 -> PENDING
                -2 -> INITIALIZING
                -1 -> ACTIVE
                0 -> NONE
                // Only status 1 looks at errorCode. The codes -2 and 2147483647, which
                // fromPermissionCodeInt maps to NOT_REQUESTED, give PENDING_ON_PERMISSION. So (1,
                // -2) yields PENDING_ON_PERMISSION, while (1, 13) yields PENDING.
                1 -> if (errorCode == -2 || errorCode == 2147483647) PENDING_ON_PERMISSION else PENDING
                2 -> ACTIVE
                3 -> NONE
                4 -> NONE
                5 -> NONE
                6 -> NONE
                7 -> NONE
                // Status 8 has no branch, so fromAssetStatusIntAndPermissionInt(8, x) throws, as
                // does any status below -3 or above 21.
                9 -> NONE
                10 -> COMPLETE
                11 -> EXPIRED
                12 -> PENDING_ON_PERMISSION
                13 -> PENDING_ON_PERMISSION
                14 -> PENDING_ON_PERMISSION
                15 -> PENDING_ON_PERMISSION
                16 -> PENDING_ON_PERMISSION
                17 -> PENDING_ON_PERMISSION
                18 -> PENDING_ON_PERMISSION
                19 -> PENDING_ON_PERMISSION
                20 -> NONE
                21 -> NONE
                else -> throw IllegalArgumentException("AssetStatus out-of-range")
            }
        }
    }

    enum class EngineStatus(val value: Int) {
        DOWNLOADING(0),
        IDLE(1),
        PAUSED(2),
        DISABLED(3),
        BLOCKED(4),
        ERROR(5),
        AUTHENTICATION_FAILED(6);

        companion object {
            @JvmStatic
            fun fromEngineStatusInt(status: Int): EngineStatus {
                // Unlike the other two mappers, this one matches on value itself, so codes 0 to 6
                // round-trip: fromEngineStatusInt(PAUSED.value) returns PAUSED, while 7 throws.
                return entries.find { it.value == status } ?: throw IllegalArgumentException("EngineStatus is out-of-range")
            }
        }
    }

    enum class DeviceEventType(val value: Int) {
        INSTALL(1),
        REMOTE_WIPE(2)
    }
}
