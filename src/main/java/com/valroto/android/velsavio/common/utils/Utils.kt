/*
 * Stateless helpers for the common module: Base64 text conversion, query-style map flattening, URL
 * path trimming, a UTC timestamp, device-type detection and reading a raw resource as text. No
 * method shares state with another. URL parsing and resource reading failures are logged under the
 * "Common" tag and returned as null. The Base64 helpers return an empty string when they catch an
 * UnsupportedEncodingException.
 */
package com.valroto.android.velsavio.common.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Base64
import com.valroto.android.velsavio.common.R
import com.valroto.android.velsavio.common.analytics.enums.DeviceType
import com.valroto.android.velsavio.common.logger.Logger
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Utils {

    private const val DEFAULT_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Decodes `value` from base64 to a String
     * @return The `String` representation of the base64 encoded value.
     */
    fun decodeFromBase64(value: String): String {
        // Decoded bytes are read as UTF-8. Only UnsupportedEncodingException is caught, so any
        // other exception thrown while decoding reaches the caller.
        return try {
            Base64.decode(
                value,
                Base64.DEFAULT
            )?.toString(Charset.forName("UTF-8")) ?: ""
        } catch (e: UnsupportedEncodingException) {
            Logger.e("Common", e.message, e)
            return ""
        }
    }


    /**
     * Encodes `value` to base64
     *
     * @return The base64 value as a `String`
     */
    fun encodeToBase64(value: String): String {
        return try {
            // toByteArray uses UTF-8. Base64.DEFAULT wraps long output into lines and ends it with
            // a newline.
            Base64.encodeToString(value.toByteArray(), Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            Logger.e("Common", e.message, e)
            return ""
        }
    }

    /**
     * Given a `Map`, returns a `String` that is the `Map` unraveled with the format `key=value&key2=value2`
     *
     * @param mapToExplode the `Map<String, String>` to be converted to a `String`
     * @return the resulting `String`
     */
    fun explodeMetadataMap(mapToExplode: Map<String, String?>): String {
        val result = StringBuilder()
        // Keys and values are appended unescaped, and a null value appends the text "null".
        // Example: a=1, b=null gives "a=1&b=null".
        for ((key, value) in mapToExplode) {
            result.append(key)
            result.append("=")
            result.append(value)
            result.append("&")
        }

        // This guard makes an empty map return an empty string instead of deleting from an empty
        // builder.
        if (!result.isEmpty()) {
            result.deleteCharAt(result.length - 1) // remove the trailing ampersand
        }

        return result.toString()
    }

    fun getBaseUrl(url: String): String? {
        try {
            val urlPath = URL(url).path
            val baseUrl = urlPath.replace("/", "")
            return url.replace(baseUrl, "")
        } catch (ex: MalformedURLException) {
            Logger.e("Common", ex.message, ex)
            return null
        }
    }

    fun getCurrentDateTimeUTC(): String {
        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat(DEFAULT_TIMESTAMP_FORMAT, Locale.US)
        // The pattern writes a literal Z, so the formatter is set to UTC to make that suffix true.
        // Locale.US keeps the digits ASCII.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(c.time)
    }

    fun getDeviceType(applicationContext: Context): DeviceType {
        val currentModeType = (applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .currentModeType

        return when (currentModeType) {
            Configuration.UI_MODE_TYPE_DESK -> DeviceType.Desktop
            Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.OTT
            Configuration.UI_MODE_TYPE_WATCH -> DeviceType.Wearable
            else -> {
                // Desk, TV and watch modes are matched first. Every other mode is split into
                // tablet or mobile by the isTablet boolean resource.
                val isTablet = applicationContext.resources.getBoolean(R.bool.isTablet)
                if (isTablet) DeviceType.Tablet else DeviceType.Mobile
            }
        }
    }

    fun getUrlPath(url: String): String? {
        try {
            val urlPath = URL(url).path
            // All slashes are removed, so /api/v1 becomes apiv1.
            return urlPath.replace("/", "")
        } catch (ex: MalformedURLException) {
            Logger.e("Common", ex.message, ex)
            return null
        }
    }

    fun loadJsonFromAsset(context: Context, id: Int): String? {
        return try {
            context.resources.openRawResource(id).use { inputStream ->
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                String(buffer, Charsets.UTF_8)
            }
        } catch (exNotFound: Resources.NotFoundException) {
            Logger.e("Common", exNotFound.message, exNotFound)
            null
        } catch (exRead: IOException) {
            Logger.e("Common", exRead.message, exRead)
            null
        }
    }
}
