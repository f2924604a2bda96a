/*
 * Builds a download-warning analytics event that Moshi turns into JSON, with each property written
 * under the snake_case key in its @Json annotation. The device, user and timestamp fields default
 * to DeviceInfo calls, made afresh for each new instance, so callers pass only asset and error
 * details. A second constructor unpacks a PlayerError into those fields. equals and hashCode use
 * the same subset of fields, so equal warnings always hash alike.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.neterror.PlayerError

/**
 * Moshi generates the adapter at build time. event defaults to 7 and name to download_warning.
 * eventDataInstances is the only var and is left out of equals and hashCode, so changing it does
 * not move an instance within a hashed collection.
 */
@JsonClass(generateAdapter = true)
data class DownloadWarningEvent(
        @Json(name = "asset_id") val assetId: String?,
        @Json(name = "asset_uuid") override val assetUuid: String?,
        @Json(name = "source_file") val sourceFile: String? = null,
        @Json(name = "source_line") val sourceLine: Int? = null,
        @Json(name = "error_code") val errorCode: Int,
        @Json(name = "error_message") val errorMessage: String? = null,
        @Json(name = "sub_error_code") val subErrorCode: Int? = null,
        @Json(name = "sub_error_message") val subErrorMessage: String? = null,
        @Json(name = "event_instances") override var eventDataInstances: Int = 1,
        @Json(name = "pelvara") val pelvara: Int?,
        //BaseEvent fields
        @Json(name = "event") override val event: Int = 7,
        @Transient override val name: String = "download_warning",
        @Json(name = "uuid") override val uuid: String = DeviceInfo.defaultUuid(),
        @Json(name = "timestamp") override val timestamp: Long = DeviceInfo.defaultTimestamp(),
        @Json(name = "user_id") override val userId: String = DeviceInfo.defaultUserId(),
        @Json(name = "application_state") override val appState: Int = DeviceInfo.defaultAppState(),
        @Json(name = "device_type") override val deviceType: String = DeviceInfo.defaultDeviceType(),
        @Json(name = "operating_system") override val os: String = DeviceInfo.defaultOs(),
        @Json(name = "bearer") override val bearer: Int = DeviceInfo.defaultBearer(),
        @Json(name = "device_id") override val deviceId: String = DeviceInfo.defaultDeviceId(),
        @Json(name = "external_device_id") override val externalDeviceId: String? = DeviceInfo.defaultExternalDeviceId(),
        @Json(name = "device_created") override val deviceCreated: Long = DeviceInfo.defaultDeviceCreated(),
        @Json(name = "user_created") override val userCreated: Long = DeviceInfo.defaultUserCreated(),
        @Json(name = "client_version") override val clientVersion: String = DeviceInfo.defaultClientVersion(),
        @Json(name = "platform") override val platform: Int = DeviceInfo.defaultPlatform()
): BaseEvent() {

    // The first eight arguments go in by position. pelvara must be named because the defaulted
    // eventDataInstances comes before it. A null subErrorCode gives a null sub code through the
    // safe call, and every base field takes its default.
    constructor(assetId: String?, assetUuid: String?, error: PlayerError): this(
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

    // Identity covers only the asset ids, the source location, the error codes and pelvara.
    // Messages, eventDataInstances and every device or timestamp field are ignored, so two
    // warnings for the same fault at different times compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes also rejects null, since null?.javaClass is null.
        if (other?.javaClass != DownloadWarningEvent::class.java) return false

        // The cast always succeeds here because the class check above passed.
        other as DownloadWarningEvent

        if (assetId != other.assetId) return false
        if (assetUuid != other.assetUuid) return false
        if (sourceFile != other.sourceFile) return false
        if (sourceLine != other.sourceLine) return false
        if (errorCode != other.errorCode) return false
        if (subErrorCode != other.subErrorCode) return false
        if (pelvara != other.pelvara) return false

        return true
    }

    // The fields are folded with factor 31, and a null counts as 0. With every nullable field null
    // and errorCode 5, the result goes 5, then 155, then 4805.
    override fun hashCode(): Int {
        var result = assetId?.hashCode() ?: 0
        result = 31 * result + (assetUuid?.hashCode() ?: 0)
        result = 31 * result + (sourceFile?.hashCode() ?: 0)
        // An Int hashes to its own value, so the line number is added directly.
        result = 31 * result + (sourceLine ?: 0)
        result = 31 * result + errorCode
        result = 31 * result + (subErrorCode ?: 0)
        result = 31 * result + (pelvara?.hashCode() ?: 0)
        return result
    }

}
