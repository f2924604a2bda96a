/*
 * Holds one error report as a JSON object keyed by the @Json names, pairing where the error arose
 * and its codes and messages with device and session fields. Those device and session fields fall
 * back to DeviceInfo defaults, which are evaluated anew for each instance built without them, and
 * name is marked @Transient so Moshi leaves it out of JSON. Because equals and hashCode ignore
 * timestamps, uuids, messages and eventDataInstances, two reports of the same error made at
 * different times compare equal.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * errorCode is the only parameter without a default, so it is the one argument every caller must
 * pass. eventDataInstances is a var and can change after construction, yet it never affects
 * equality or the hash.
 */
@JsonClass(generateAdapter = true)
data class GeneralErrorEvent(

    @Json(name = "source_file")
    val sourceFile: String? = null,

    @Json(name = "source_line")
    val sourceLine: Int? = null,

    @Json(name = "error_code")
    val errorCode: Int,

    @Json(name = "error_message")
    val errorMessage: String? = null,

    @Json(name = "sub_error_code")
    val subErrorCode: Int? = null,

    @Json(name = "sub_error_message")
    val subErrorMessage: String? = null,

    @Json(name = "event_instances")
    override var eventDataInstances: Int = 1,

    @Json(name = "event")
    override val event: Int = 108,

    @Transient
    override val name: String = "general_error",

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
    override val platform: Int = DeviceInfo.defaultPlatform(),


    ) : BaseEvent() {


    // Only the error source and the error codes take part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes also rejects a null other, because other?.javaClass is then
        // null and cannot match.
        if (GeneralErrorEvent::class.java != other?.javaClass) return false

        // The class check above means this cast cannot fail.
        other as GeneralErrorEvent

        // The message fields are skipped, so events with the same codes but different wording are
        // equal.
        if (sourceFile != other.sourceFile) return false
        if (sourceLine != other.sourceLine) return false
        if (errorCode != other.errorCode) return false
        if (subErrorCode != other.subErrorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal events give equal hashes, and
        // a null field counts as 0. For example, sourceFile null, sourceLine 10, errorCode 5 and
        // subErrorCode null give 10, then 31*10+5 = 315, then 31*315+0 = 9765.
        var result = sourceFile?.hashCode() ?: 0
        result = 31 * result + (sourceLine ?: 0)
        result = 31 * result + errorCode
        result = 31 * result + (subErrorCode ?: 0)
        return result
    }

}
