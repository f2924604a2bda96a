/*
 * Builds the header sent with outgoing requests as soon as an instance is constructed, drawing on
 * the app context, stored server settings, build info and the session controller. When no device
 * id is stored, one is generated and written back to secure storage. The header map is the only
 * serialized property, so the JSON form has a single "request_header" entry.
 */
package com.briridor.common.comms.internal

import android.content.Context
import android.os.Build
import android.util.Base64
import app.backplane.settings.ServerSettings
import app.backplane.store.AppContextHolder
import app.backplane.store.SecureStorage
import app.download.DeviceUuid
import app.session.SessionController
import com.briridor.common.utility.SdkSettings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Object which represents the request header.
 */
@JsonClass(generateAdapter = true)
open class RequestPayload {
    /**
     * Property initializers run in declaration order before the init block, so context and
     * settings are ready when the header is filled.
     */
    private val context = AppContextHolder.getInstance().getAppContext()
    internal val settings: ServerSettings = SecureStorage.getInstance(context).logger

    @Json(name = "request_header")
    var request_header: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Keys are inserted alphabetically and the LinkedHashMap keeps that order when serialized;
     * optional keys are left out, so a payload with no stored public key has no "key" entry.
     */
    init {
        // Inside this block, create refers to the storage factory, so the stored id lands in
        // the same secure storage the settings came from.
        with (SecureStorage.factory) {
            request_header["app_store_id"] = context.packageName
            request_header["client_version"] = SdkSettings.getVersion(context)

            // A missing device id is generated once and stored for later requests.
            request_header["device_id"] = with(settings.deviceId) {
                this?.let { it } ?: run {
                    val uuid = DeviceUuid.getDeviceUuid(context)
                    create(context).setDeviceId(uuid)
                    uuid
                }
            }

            request_header["device_model"] = Build.MODEL
            request_header["device_version"] = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"

            settings.externalDeviceId?.let {
                request_header["external_device_id"] = it
            }
            settings.publicKey?.let {
                // Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the encoded key on one line
                // with no line breaks.
                request_header["key"] = Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP)
            }
            request_header["magic_number"] = MAGIC_NUMBER
            request_header["protocol_version"] = PROTOCOL_VERSION
            // This value is the session controller's duration and is not read from the system
            // clock here.
            request_header["timestamp"] = SessionController.getOrCreateInstance(context).duration

            settings.deviceUserId?.let {
                request_header["user_id"] = it
            }

            // A new random id is made for each instance, so two payloads built one after another
            // carry different "uuid" values.
            request_header["uuid"] = UUID.randomUUID().toString()
        }
    }

    companion object {
        private const val MAGIC_NUMBER = "70b3ee562e77dee7"
        private const val PROTOCOL_VERSION = "0.5.2"
    }
}
