/*
 * Builds NewRelicEventRequest payloads for two kinds of event: an SDK usage/init event filled with
 * app, SDK and device data, and an SDK error event. The error event copies the app, SDK and device
 * fields from an earlier event passed in as initEvent, so a usage event is expected to exist
 * before errors are reported. Fields that only make sense for HTTP failures are filled only when
 * the error item is a VelsaVioErrorItem.HttpErrorItem and are null otherwise.
 */
package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.newrelic.models.EventSubType
import com.valroto.android.velsavio.common.newrelic.models.EventType
import com.valroto.android.velsavio.common.newrelic.models.ExceptionSubType
import com.valroto.android.velsavio.common.newrelic.models.ExceptionType
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.velsavio.common.newrelic.models.Platform
import com.valroto.android.velsavio.common.newrelic.models.SdkPlatform
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

class NewRelicRequestProvider : NewRelicRequestFactory {

    override fun createNewRelicErrorRequest(
        initEvent: NewRelicEventRequest,
        velsaVioErrorItem: VelsaVioErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?
    ): NewRelicEventRequest {

        // The exception type is derived from the error item, and its enum name is what gets sent
        // in the event.
        val exceptionType = ExceptionType.getExceptionType(velsaVioErrorItem)

        // A null exception message is sent as an empty string rather than omitted.
        val exceptionMessage = velsaVioErrorItem.exception.message ?: ""

        // A caller-supplied subtype wins; otherwise a default subtype is derived from the
        // exception type.
        val exceptionSubTypeValue = exceptionSubType ?: ExceptionSubType.getExceptionSubType(exceptionType)

        // The timestamp comes from initEvent, so an error event carries the time its init event
        // was created, not the time of the error.
        return NewRelicEventRequest(
            eventTimestampUTC = initEvent.eventTimestampUTC,
            appName = initEvent.appName,
            appVersion = initEvent.appVersion,
            sdkName = initEvent.sdkName,
            sdkVersion = initEvent.sdkVersion,
            sdkPlatform = initEvent.sdkPlatform,
            platform = initEvent.platform,
            deviceModel = initEvent.deviceModel,
            osVersion = initEvent.osVersion,
            eventType = EventType.SDK_ERROR.eventType,
            httpCode = getHttpErrorCode(velsaVioErrorItem),
            httpResponseTimeMs = getHttpResponseTime(velsaVioErrorItem),
            exceptionType = exceptionType.name,
            exceptionSubType = exceptionSubTypeValue.exceptionSubType,
            exceptionMessage = exceptionMessage,
            customErrorCode = customErrorCode,
            baseUrl = getBaseUrl(velsaVioErrorItem),
            urlPath = getUrlPath(velsaVioErrorItem),
            fullUrl = getFullUrl(velsaVioErrorItem)
        )
    }

    override fun createNewRelicUsageMetadata(
        context: Context,
        sdkName: String,
        sdkVersion: String,
        sdkPlatform: SdkPlatform,
        platform: Platform
    ): NewRelicEventRequest {
        // appVersion stays empty if the package name is null, versionName is null, or the package
        // lookup throws.
        var appVersion = ""
        val packageManager = context.packageManager

        // Milliseconds since the Unix epoch, read once for this event.
        val millisecondsUTC: Long = System.currentTimeMillis()
        // This is the user-visible application label, turned from a CharSequence into a String.
        val appName = context.applicationInfo.loadLabel(packageManager).toString()

        try {
            context.packageName?.let {
                getAppVersion(packageManager, it)?.let { version ->
                    appVersion = version
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The failure is only logged, and the event is still built with an empty appVersion.
            Logger.e("Common", "error package not found", e)
        }

        return NewRelicEventRequest(
            eventTimestampUTC = millisecondsUTC,
            appName = appName,
            appVersion = appVersion,
            sdkName = sdkName,
            sdkVersion = sdkVersion,
            sdkPlatform = sdkPlatform.sdkPlatform,
            platform = platform.platform,
            deviceModel = getDeviceModel(),
            osVersion = getDeviceOsVersion(),
            eventType = EventType.SDK_USAGE.eventType,
            eventSubType = EventSubType.SDK_INIT.eventSubType
        )
    }

    /**
     * Flags 0 ask for no extra package details; getPackageInfo can throw NameNotFoundException,
     * which the caller catches.
     */
    private fun getAppVersion(packageManager: PackageManager, packageName: String): String? {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName
    }

    private fun getDeviceModel(): String {
        // Joins the two values with a space; for example, "Acme" and "X1" give "Acme X1", and if
        // both are missing the result is a single space.
        return "${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""}"
    }

    /**
     * A missing release string is sent as an empty string.
     */
    private fun getDeviceOsVersion() = Build.VERSION.RELEASE ?: ""

    /**
     * This helper and the four below follow one pattern: they read from errorItem only for HTTP
     * errors and return null for any other error item. The inner return exits the function
     * directly.
     */
    private fun getHttpErrorCode(velsaVioErrorItem: VelsaVioErrorItem): Int? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) {
            return velsaVioErrorItem.errorItem.httpStatusCode.code
        } else {
            null
        }
    }

    /**
     * The response time in milliseconds, as recorded on the HTTP error item.
     */
    private fun getHttpResponseTime(velsaVioErrorItem: VelsaVioErrorItem): Long? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) {
            return velsaVioErrorItem.errorItem.responseTimeInMillis
        } else {
            null
        }
    }

    /**
     * The base URL, path and full URL are separate fields on the HTTP error item and are copied as
     * they are.
     */
    private fun getBaseUrl(velsaVioErrorItem: VelsaVioErrorItem): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) {
            return velsaVioErrorItem.errorItem.baseUrl
        } else {
            null
        }
    }

    private fun getFullUrl(velsaVioErrorItem: VelsaVioErrorItem): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) {
            return velsaVioErrorItem.errorItem.fullUrl
        } else {
            null
        }
    }

    private fun getUrlPath(velsaVioErrorItem: VelsaVioErrorItem): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) {
            return velsaVioErrorItem.errorItem.urlPath
        } else {
            null
        }
    }
}
