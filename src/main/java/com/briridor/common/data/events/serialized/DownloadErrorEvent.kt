/*
 * Holds one download failure as a flat event that Moshi serializes under the JSON keys in its
 * annotations. Device, user and session fields default to DeviceInfo values, read each time an
 * instance is built. The secondary constructor turns a PlayerError into these fields. Equality and
 * hashing use the same seven fields, so values that compare equal also hash alike.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.neterror.PlayerError

/**
 * Serialized Download Error event
 *
 * @property assetId String identifier for the asset
 * @property assetUuid uuid of the asset
 * @property errorCode int error code
 * @property errorMessage string error message
 * @property subErrorCode optional sub error code
 * @property subErrorMessage optional sub error message
 * @property event event ID
 */
@JsonClass(generateAdapter = true)
data class DownloadErrorEvent(@Json(name = "asset_id") val assetId: String?,
                         @Json(name = "asset_uuid")
                         override val assetUuid: String?,
                         @Json(name = "source_file") val sourceFile : String? = null,
                         @Json(name = "source_line") val sourceLine : Int? = null,
                         @Json(name = "error_code") val errorCode: Int,
                         @Json(name = "error_message") val errorMessage: String? = null,
                         @Json(name = "sub_error_code") val subErrorCode: Int? = null,
                         @Json(name = "sub_error_message") val subErrorMessage: String? = null,
                         @Json(name = "event_instances")
                         override var eventDataInstances: Int = 1,
                         @Json(name = "pelvara") val pelvara : Int?,
                         @Json(name = "event")
                         override val event: Int = 6,
                         @Transient
                         override val name: String = "download_error",
                         @Json(name = "uuid")
                         override val uuid: String = DeviceInfo.defaultUuid(),
                         @Json(name = "timestamp")
                         override val timestamp: Long = DeviceInfo.defaultTimestamp(),
                         @Json(name = "user_id")
                         override val userId: String = DeviceInfo.defaultUserId(),
                         @Json(name = "application_state")
                         override val appState: Int = DeviceInfo.defaultAppState(),
                         @Json(name = "device_type")
                         override val deviceType: String = DeviceInfo.defaultDeviceType(),
                         @Json(name = "operating_system")
                         override val os: String = DeviceInfo.defaultOs(),
                         @Json(name = "bearer")
                         override val bearer: Int = DeviceInfo.defaultBearer(),
                         @Json(name = "device_id")
                         override val deviceId: String = DeviceInfo.defaultDeviceId(),
                         @Json(name = "external_device_id")
                         override val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),
                         @Json(name = "device_created")
                         override val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),
                         @Json(name = "user_created")
                         override val userCreated: Long = DeviceInfo.defaultUserCreated(),
                         @Json(name = "client_version")
                         override val clientVersion: String = DeviceInfo.defaultClientVersion(),
                         @Json(name = "platform")
                         override val platform: Int = DeviceInfo.defaultPlatform()) : BaseEvent() {

    // Builds an event from a PlayerError. The source and sourceIndex become sourceFile and
    // sourceLine, and the error codes are unwrapped through value(). A missing sub error code
    // stays null. Positional arguments end at subErrorMessage, and eventDataInstances comes before
    // pelvara, so pelvara must be passed by name. Every field after it keeps its default, which
    // means the DeviceInfo values are read when this constructor runs.
    constructor(assetId : String?,
                assetUuid : String?,
                error: PlayerError) : this(
        assetId,
        assetUuid,
        error.source,
        error.sourceIndex,
        error.eventError.errorCode.value(),
        error.eventError.errorMessage,
        error.eventError.subErrorCode?.value(),
        error.eventError.subErrorMessage,
        pelvara = DeviceInfo.booleanToNullableInt(error.pelvaRa)
    )

    // Equality only covers the asset and error identity, not the device/session details
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so this check also returns false for null before any
        // field is compared.
        if (javaClass != other?.javaClass) return false

        // The class check above means this cast cannot fail, and the smart cast lets the field
        // reads below compile.
        other as DownloadErrorEvent

        // The error messages, eventDataInstances, timestamp, uuid and device fields are never
        // compared. Two events whose text or time differ still count as equal when the fields
        // below match.
        if (assetId != other.assetId) return false
        if (assetUuid != other.assetUuid) return false
        if (sourceFile != other.sourceFile) return false
        if (sourceLine != other.sourceLine) return false
        // Both codes are plain Int values, so this uses value equality with no null handling.
        if (errorCode != other.errorCode) return false
        if (subErrorCode != other.subErrorCode) return false
        if (pelvara != other.pelvara) return false

        return true
    }

    // This must cover exactly the fields that equals compares, or equal events could land in
    // different hash buckets. For example, with all nullable fields null and errorCode 5, the
    // result is 0 for the first four fields, then 5, then 155, then 4805.
    override fun hashCode(): Int {
        var result = assetId?.hashCode() ?: 0
        result = 31 * result + (assetUuid?.hashCode() ?: 0)
        result = 31 * result + (sourceFile?.hashCode() ?: 0)
        result = 31 * result + (sourceLine ?: 0)
        result = 31 * result + errorCode
        result = 31 * result + (subErrorCode ?: 0)
        // A null pelvara adds 0, the same as a pelvara of 0.
        result = 31 * result + (pelvara?.hashCode() ?: 0)
        return result
    }

}
