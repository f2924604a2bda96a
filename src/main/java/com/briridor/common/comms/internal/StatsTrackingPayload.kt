/*
 * Builds a request header map that describes this device and session for stats requests. The map
 * is filled once, in the constructor, from secure storage, the session controller, SDK settings
 * and Android build fields. A device id is created and saved the first time none is stored.
 * Optional entries are added only when their source value is non-null.
 */
package com.briridor.common.comms.internal

import android.content.Context
import android.os.Build
import android.util.Base64
import com.briridor.common.utility.SdkSettings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.download.DeviceUuid
import app.session.SessionController
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage

@JsonClass(generateAdapter = true)
open class StatsTrackingPayload {
    /**
     * Property initializers run in declaration order before init, so context, settings and
     * request_header are ready when the init block reads them.
     */
    private val context = AppContextHolder.getDefaultInstance().getAppContext()
    private val settings = SecureStorage.getInstance(context).logger
    @Json(name = "request_header")
    var request_header: MutableMap<String, Any> = mutableMapOf()

    init {
        val cs = SessionController.getOrCreateInstance(context)
        request_header[keyTimeStamp] = cs.duration
        // Generate a device id on first use and persist it
        request_header[keyDeviceId] = settings.deviceId ?: DeviceUuid.getDeviceUuid(context).also {
            SecureStorage.getInstance(context).setDeviceId(it)
        }
        settings.deviceUserId?.let { request_header[keyUserId] = it }
        settings.externalDeviceId?.let { request_header[keyExternalDeviceId] = it }
        val sdkSettings = SdkSettings.SdkHelper
        val manifestHelper = sdkSettings.getManifestHelper()
        manifestHelper?.publicKey?.let {
            // The key is Base64-encoded with NO_WRAP so the value has no line breaks. The entry is
            // left out when there is no manifest helper or no public key.
            request_header[KEY] = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
        }
        request_header[keyClientVersion] = sdkSettings.getVersion(context)
        request_header[keyProtoVersion] = protocolVersion
        // Combines the release name and API level, e.g. RELEASE "14" with SDK_INT 34 gives "14
        // (34)".
        request_header[keyDeviceVersion] = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
        request_header[keyDeviceModel] = Build.MODEL
        request_header[keyMagicNumber] = magicNumber
    }

    companion object {
        private const val keyTimeStamp = "timestamp"
        private const val keyDeviceId = "device_id"
        private const val keyUserId = "user_id"
        private const val keyExternalDeviceId = "external_device_id"
        private const val KEY = "key"
        private const val keyClientVersion = "client_version"
        private const val keyProtoVersion = "protocol_version"
        private const val keyDeviceVersion = "device_version"
        private const val keyDeviceModel = "device_model"
        private const val keyMagicNumber = "magic_number"
        /**
         * This fixed value is sent under "protocol_version" in every payload, next to the constant
         * magic number below.
         */
        private const val protocolVersion = "0.5.2"
        private const val magicNumber = "70b3ee562e77dee7"
    }
}
