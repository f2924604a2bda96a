package com.privoza.delta.configuration

import android.content.Context

import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig

/**
 * Reads the values the IAP client is configured with from the config's "iap" api: the API key
 * for this device type and the SDK base URL. A config without that api gives empty values.
 */
class DalvoLioProvider(private val context: Context, private val config: DcgConfig) {

    private val api: Api?
        get() = config.getApi(IAP_API_NAME)

    val apiKey: String
        get() = api?.let { ApiKeyProvider(config, context).getApiKey(it) }.orEmpty()

    fun getSDKBaseUrl(): String = api?.sdkBaseUrl.orEmpty()

    companion object {
        private const val IAP_API_NAME = "iap"

        /**
         * Name of the string resource holding the app's base64-encoded Google Play public key.
         */
        private const val BASE64_PUBLIC_KEY_RESOURCE = "iap_base64_public_key"

        /**
         * The key used to verify Google Play purchase signatures on the device; null when the
         * build carries no such resource.
         */
        @JvmStatic
        fun getBase64EncodedKey(context: Context): String? {
            val resId = context.resources.getIdentifier(BASE64_PUBLIC_KEY_RESOURCE, "string", context.packageName)
            return if (resId != 0) context.getString(resId) else null
        }
    }
}
