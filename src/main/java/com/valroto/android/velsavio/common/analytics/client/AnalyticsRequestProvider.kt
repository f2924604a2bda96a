/*
 * Builds analytics event payloads for the SDK, starting from one init request filled from
 * configuration, with fallbacks to package data, the app label and Build constants. That init
 * request then acts as a metadata template. The createEventRequest overloads and
 * createPerformanceEventRequest copy its shared fields into a new AnalyticsEventRequest and stamp
 * a fixed eventType of SDK_USAGE, SDK_ERROR or SDK_PERFORMANCE. mergeEventObjects lays a
 * caller-built request over the template, keeping every non-null caller value. The provider keeps
 * no state, so results depend only on the arguments, Build, the Context and, for the init request,
 * the clock.
 */
package com.valroto.android.velsavio.common.analytics.client

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.analytics.enums.EventType
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.enums.ExceptionType
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.common.utils.Utils
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * Implementation of the [AnalyticsRequestFactory] interface that provides methods to create and manipulate [AnalyticsEventRequest] objects.
 */
internal class AnalyticsRequestProvider : AnalyticsRequestFactory {
    /**
     * Each field takes the configuration value when it is non-null and otherwise reads a device or
     * package value. A configuration built only with nulls still yields a complete request, where
     * strings fall back to the label, Build values, "Android", "1.0" or the empty string.
     */
    override fun createInitEventRequest(context: Context, analyticsConfiguration: AnalyticsConfiguration): AnalyticsEventRequest {
        // Kept only for loadLabel below; the package lookup goes through context.packageManager
        // directly.
        val pm: PackageManager = context.packageManager
        // Nullable so that a failed lookup can leave it null, and every later packageInfo?. read
        // then falls through to its default.
        var packageInfo: PackageInfo?

        try {
            // Flag 0 asks for no extra sections; only versionName, packageName and the version
            // codes are read from the result.
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Logger.e("Common", "error package not found", e)
            // A missing package is logged and tolerated rather than rethrown, so init never fails
            // on this lookup.
            packageInfo = null
        }

        // When the configuration gives no name, the label is loaded through PackageManager, which
        // resolves a string resource label as well as a plain one.
        val appName: String = analyticsConfiguration.appName ?: context.applicationInfo.loadLabel(pm).toString()
        // Falls back to an empty string when neither the configuration nor the package info
        // supplies a version.
        val appVersion: String = analyticsConfiguration.appVersion ?: packageInfo?.versionName ?: ""
        // The namespace is the package name unless the configuration overrides it, and it is empty
        // if the lookup failed.
        val appNamespace: String = analyticsConfiguration.appNamespace ?: packageInfo?.packageName ?: ""
        // The trailing toString applies to whichever branch runs, so both the Long and the Int
        // code end up as text, e.g. versionCode 42 gives "42".
        val appBuild: String = analyticsConfiguration.appBuild ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // longVersionCode exists from API 28 (P) and combines versionCodeMajor with
            // versionCode, so it can differ from the plain Int code on the same app.
            packageInfo?.longVersionCode
        } else {
            // Below P only the Int versionCode is available.
            packageInfo?.versionCode
        }.toString()

        // The timestamp is read here once, in milliseconds since the epoch. Derived requests copy
        // this value rather than reading the clock again. Enum-typed configuration fields are
        // stored through toString, device always comes from getDeviceModel, and deviceMake and
        // deviceModel can still be overridden separately.
        return AnalyticsEventRequest(
            eventTimestampUTC = System.currentTimeMillis(),
            appName = appName,
            appVersion = appVersion,
            build = appBuild,
            applicationId = analyticsConfiguration.applicationId,
            sessionId = analyticsConfiguration.sessionId,
            sdkName = analyticsConfiguration.sdkName,
            sdkVersion = analyticsConfiguration.sdkVersion,
            sdkCommonVersion = analyticsConfiguration.sdkCommonVersion,
            sdkPlatform = analyticsConfiguration.sdkPlatform.toString(),
            eventType = analyticsConfiguration.eventType.toString(),
            eventSubType = analyticsConfiguration.eventSubType.toString(),
            platform = analyticsConfiguration.platform.toString(),
            device = getDeviceModel(),
            os = analyticsConfiguration.os ?: "Android",
            osVersion = analyticsConfiguration.osVersion ?: Build.VERSION.RELEASE,
            environment = analyticsConfiguration.environment.toString(),
            namespace = appNamespace,
            eventName = analyticsConfiguration.eventName,
            timezone = analyticsConfiguration.timezone,
            xid = analyticsConfiguration.xid,
            lastXid = analyticsConfiguration.lastXid,
            accountId = analyticsConfiguration.accountId,
            advertisingId = analyticsConfiguration.advertisingId,
            manufacturerId = analyticsConfiguration.manufacturerId,
            schemaVersion = analyticsConfiguration.schemaVersion ?: "1.0",
            browser = analyticsConfiguration.browser,
            browserVersion = analyticsConfiguration.browserVersion,
            deviceMake = analyticsConfiguration.deviceMake ?: Build.MANUFACTURER,
            deviceModel = analyticsConfiguration.deviceModel ?: Build.MODEL,
            deviceType = Utils.getDeviceType(context).value,
            source = analyticsConfiguration.source
        )
    }

    /**
     * Derives a usage event from the template. It copies the shared identity, device and SDK
     * fields and the URL fields, sets the given event name, and forces both eventType and
     * eventSubType to SDK_USAGE. Template fields not passed here, such as eventDetail, locale, the
     * http and exception fields or qosQueueDepth, are not carried over.
     */
    override fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        event: String,
    ): AnalyticsEventRequest = AnalyticsEventRequest(
        eventTimestampUTC = eventRequestWithMetadata.eventTimestampUTC,
        eventName = eventRequestWithMetadata.eventName,
        build = eventRequestWithMetadata.build,
        eventId = eventRequestWithMetadata.eventId,
        appName = eventRequestWithMetadata.appName,
        timezone = eventRequestWithMetadata.timezone,
        xid = eventRequestWithMetadata.xid,
        lastXid = eventRequestWithMetadata.lastXid,
        advertisingId = eventRequestWithMetadata.advertisingId,
        manufacturerId = eventRequestWithMetadata.manufacturerId,
        accountId = eventRequestWithMetadata.accountId,
        namespace = eventRequestWithMetadata.namespace,
        schemaVersion = eventRequestWithMetadata.schemaVersion,
        browser = eventRequestWithMetadata.browser,
        browserVersion = eventRequestWithMetadata.browserVersion,
        deviceMake = eventRequestWithMetadata.deviceMake,
        deviceModel = eventRequestWithMetadata.deviceModel,
        deviceType = eventRequestWithMetadata.deviceType,
        os = eventRequestWithMetadata.os,
        appVersion = eventRequestWithMetadata.appVersion,
        sdkName = eventRequestWithMetadata.sdkName,
        sdkVersion = eventRequestWithMetadata.sdkVersion,
        sdkCommonVersion = eventRequestWithMetadata.sdkCommonVersion,
        sdkPlatform = eventRequestWithMetadata.sdkPlatform,
        platform = eventRequestWithMetadata.platform,
        device = eventRequestWithMetadata.device,
        osVersion = eventRequestWithMetadata.osVersion,
        environment = eventRequestWithMetadata.environment,
        applicationId = eventRequestWithMetadata.applicationId,
        sessionId = eventRequestWithMetadata.sessionId,
        event = event,
        eventType = EventType.SDK_USAGE.toString(),
        eventSubType = EventSubType.SDK_USAGE.toString(),
        baseUrl = eventRequestWithMetadata.baseUrl,
        urlPath = eventRequestWithMetadata.urlPath,
        fullUrl = eventRequestWithMetadata.fullUrl,
        source = eventRequestWithMetadata.source
    )

    /**
     * Derives an error event from the template and an error item. The caller's exceptionSubType
     * wins over the one derived from the exception type, and customErrorCode is passed through
     * unchanged, null included. The http code, message and response time come only from the error
     * item. The URL fields prefer the template and use the error item only when the template has
     * null.
     */
    override fun createEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        velsaVioErrorItem: VelsaVioErrorItem,
        exceptionSubType: ExceptionSubType?,
        customErrorCode: String?,
    ): AnalyticsEventRequest {

        // The type is derived from the whole error item and stored below by its enum name, unlike
        // the other enum fields, which go through toString.
        val exceptionType = ExceptionType.getExceptionType(velsaVioErrorItem)

        // An exception without a message yields an empty string here, never null.
        val exceptionMessage = velsaVioErrorItem.exception.message ?: ""
        // With no explicit subtype, one is derived from the exception type. Passing a subtype
        // skips that mapping.
        val errorSubType = exceptionSubType ?: ExceptionSubType.getExceptionSubType(exceptionType)

        // eventSubType is not set for errors; the subtype travels in exceptionSubType instead.
        return AnalyticsEventRequest(
            eventTimestampUTC = eventRequestWithMetadata.eventTimestampUTC,
            eventName = eventRequestWithMetadata.eventName,
            build = eventRequestWithMetadata.build,
            eventId = eventRequestWithMetadata.eventId,
            appName = eventRequestWithMetadata.appName,
            timezone = eventRequestWithMetadata.timezone,
            xid = eventRequestWithMetadata.xid,
            lastXid = eventRequestWithMetadata.lastXid,
            advertisingId = eventRequestWithMetadata.advertisingId,
            manufacturerId = eventRequestWithMetadata.manufacturerId,
            accountId = eventRequestWithMetadata.accountId,
            namespace = eventRequestWithMetadata.namespace,
            schemaVersion = eventRequestWithMetadata.schemaVersion,
            browser = eventRequestWithMetadata.browser,
            browserVersion = eventRequestWithMetadata.browserVersion,
            deviceMake = eventRequestWithMetadata.deviceMake,
            deviceModel = eventRequestWithMetadata.deviceModel,
            deviceType = eventRequestWithMetadata.deviceType,
            os = eventRequestWithMetadata.os,
            appVersion = eventRequestWithMetadata.appVersion,
            sdkName = eventRequestWithMetadata.sdkName,
            sdkVersion = eventRequestWithMetadata.sdkVersion,
            sdkCommonVersion = eventRequestWithMetadata.sdkCommonVersion,
            sdkPlatform = eventRequestWithMetadata.sdkPlatform,
            platform = eventRequestWithMetadata.platform,
            device = eventRequestWithMetadata.device,
            osVersion = eventRequestWithMetadata.osVersion,
            environment = eventRequestWithMetadata.environment,
            applicationId = eventRequestWithMetadata.applicationId,
            sessionId = eventRequestWithMetadata.sessionId,
            eventType = EventType.SDK_ERROR.toString(),
            exceptionType = exceptionType.name,
            exceptionSubType = errorSubType.toString(),
            exceptionMessage = exceptionMessage,
            customErrorCode = customErrorCode,
            httpCode = getHttpErrorCode(velsaVioErrorItem),
            httpMessage = getHttpMessage(velsaVioErrorItem),
            httpResponseTimeMs = getHttpResponseTime(velsaVioErrorItem),
            baseUrl = eventRequestWithMetadata.baseUrl ?: getBaseUrl(velsaVioErrorItem),
            fullUrl = eventRequestWithMetadata.fullUrl ?: getFullUrl(velsaVioErrorItem),
            urlPath = eventRequestWithMetadata.urlPath ?: getUrlPath(velsaVioErrorItem),
            source = eventRequestWithMetadata.source
        )
    }

    /**
     * Derives a performance event. Only event and eventType are replaced; eventSubType,
     * eventDetail, the http fields and performanceBenchmarkTimeMs are taken from the template as
     * they stand. Timing data must therefore already be on the request passed in before this is
     * called.
     */
    override fun createPerformanceEventRequest(
        eventRequestWithMetadata: AnalyticsEventRequest,
        event: String,
    ): AnalyticsEventRequest {
        return AnalyticsEventRequest(
            eventTimestampUTC = eventRequestWithMetadata.eventTimestampUTC,
            eventName = eventRequestWithMetadata.eventName,
            build = eventRequestWithMetadata.build,
            eventId = eventRequestWithMetadata.eventId,
            appName = eventRequestWithMetadata.appName,
            timezone = eventRequestWithMetadata.timezone,
            xid = eventRequestWithMetadata.xid,
            lastXid = eventRequestWithMetadata.lastXid,
            advertisingId = eventRequestWithMetadata.advertisingId,
            manufacturerId = eventRequestWithMetadata.manufacturerId,
            accountId = eventRequestWithMetadata.accountId,
            namespace = eventRequestWithMetadata.namespace,
            schemaVersion = eventRequestWithMetadata.schemaVersion,
            browser = eventRequestWithMetadata.browser,
            browserVersion = eventRequestWithMetadata.browserVersion,
            deviceMake = eventRequestWithMetadata.deviceMake,
            deviceModel = eventRequestWithMetadata.deviceModel,
            deviceType = eventRequestWithMetadata.deviceType,
            os = eventRequestWithMetadata.os,
            appVersion = eventRequestWithMetadata.appVersion,
            sdkName = eventRequestWithMetadata.sdkName,
            sdkVersion = eventRequestWithMetadata.sdkVersion,
            sdkCommonVersion = eventRequestWithMetadata.sdkCommonVersion,
            sdkPlatform = eventRequestWithMetadata.sdkPlatform,
            platform = eventRequestWithMetadata.platform,
            device = eventRequestWithMetadata.device,
            osVersion = eventRequestWithMetadata.osVersion,
            environment = eventRequestWithMetadata.environment,
            applicationId = eventRequestWithMetadata.applicationId,
            sessionId = eventRequestWithMetadata.sessionId,
            event = event,
            eventType = EventType.SDK_PERFORMANCE.toString(),
            eventSubType = eventRequestWithMetadata.eventSubType,
            eventDetail = eventRequestWithMetadata.eventDetail,
            httpCode = eventRequestWithMetadata.httpCode,
            httpMessage = eventRequestWithMetadata.httpMessage,
            httpResponseTimeMs = eventRequestWithMetadata.httpResponseTimeMs,
            performanceBenchmarkTimeMs = eventRequestWithMetadata.performanceBenchmarkTimeMs,
            baseUrl = eventRequestWithMetadata.baseUrl,
            urlPath = eventRequestWithMetadata.urlPath,
            fullUrl = eventRequestWithMetadata.fullUrl,
            source = eventRequestWithMetadata.source
        )
    }

    /**
     * Overlays a caller-built request on the template. Every listed field keeps the client value
     * when it is non-null and takes the template value otherwise. For example, a client httpCode
     * of null with a template value of 500 gives 500, while a client value of 404 stays 404.
     * Fields not listed, such as eventTimestampUTC, appName, appVersion, the sdk fields, platform,
     * device, osVersion, environment and source, stay exactly as the client had them, even when
     * null.
     */
    override fun mergeEventObjects(
        clientEventRequest: AnalyticsEventRequest,
        eventRequestWithMetadata: AnalyticsEventRequest,
    ): AnalyticsEventRequest {
        // Starting from copy of the client request, rather than building a new one, is what keeps
        // the unlisted client fields untouched.
        return clientEventRequest.copy(
            eventName = clientEventRequest.eventName ?: eventRequestWithMetadata.eventName,
            build = clientEventRequest.build ?: eventRequestWithMetadata.build,
            eventId = clientEventRequest.eventId ?: eventRequestWithMetadata.eventId,
            timezone = clientEventRequest.timezone ?: eventRequestWithMetadata.timezone,
            xid = clientEventRequest.xid ?: eventRequestWithMetadata.xid,
            lastXid = clientEventRequest.lastXid ?: eventRequestWithMetadata.lastXid,
            advertisingId = clientEventRequest.advertisingId ?: eventRequestWithMetadata.advertisingId,
            manufacturerId = clientEventRequest.manufacturerId ?: eventRequestWithMetadata.manufacturerId,
            accountId = clientEventRequest.accountId ?: eventRequestWithMetadata.accountId,
            namespace = clientEventRequest.namespace ?: eventRequestWithMetadata.namespace,
            schemaVersion = clientEventRequest.schemaVersion ?: eventRequestWithMetadata.schemaVersion,
            browser = clientEventRequest.browser ?: eventRequestWithMetadata.browser,
            browserVersion = clientEventRequest.browserVersion ?: eventRequestWithMetadata.browserVersion,
            deviceMake = clientEventRequest.deviceMake ?: eventRequestWithMetadata.deviceMake,
            deviceModel = clientEventRequest.deviceModel ?: eventRequestWithMetadata.deviceModel,
            deviceType = clientEventRequest.deviceType ?: eventRequestWithMetadata.deviceType,
            os = clientEventRequest.os ?: eventRequestWithMetadata.os,
            locale = clientEventRequest.locale ?: eventRequestWithMetadata.locale,
            applicationId = clientEventRequest.applicationId ?: eventRequestWithMetadata.applicationId,
            sessionId = clientEventRequest.sessionId ?: eventRequestWithMetadata.sessionId,
            event = clientEventRequest.event ?: eventRequestWithMetadata.event,
            eventType = clientEventRequest.eventType ?: eventRequestWithMetadata.eventType,
            eventSubType = clientEventRequest.eventSubType ?: eventRequestWithMetadata.eventSubType,
            eventDetail = clientEventRequest.eventDetail ?: eventRequestWithMetadata.eventDetail,
            exceptionType = clientEventRequest.exceptionType ?: eventRequestWithMetadata.exceptionType,
            exceptionSubType = clientEventRequest.exceptionSubType ?: eventRequestWithMetadata.exceptionSubType,
            exceptionMessage =clientEventRequest.exceptionMessage ?: eventRequestWithMetadata.exceptionMessage,
            customErrorCode = clientEventRequest.customErrorCode ?: eventRequestWithMetadata.customErrorCode,
            httpCode = clientEventRequest.httpCode ?: eventRequestWithMetadata.httpCode,
            httpMessage = clientEventRequest.httpMessage ?: eventRequestWithMetadata.httpMessage,
            httpResponseTimeMs = clientEventRequest.httpResponseTimeMs ?: eventRequestWithMetadata.httpResponseTimeMs,
            performanceBenchmarkTimeMs = clientEventRequest.performanceBenchmarkTimeMs ?: eventRequestWithMetadata.performanceBenchmarkTimeMs,
            baseUrl = clientEventRequest.baseUrl ?: eventRequestWithMetadata.baseUrl,
            urlPath = clientEventRequest.urlPath ?: eventRequestWithMetadata.urlPath,
            fullUrl = clientEventRequest.fullUrl ?: eventRequestWithMetadata.fullUrl,
            qosQueueDepth = clientEventRequest.qosQueueDepth ?: eventRequestWithMetadata.qosQueueDepth
        )
    }

    /**
     * This and the helpers below return a value only for the HttpErrorItem subtype. Any other
     * error item, or null, gives null, which leaves the matching request field empty.
     */
    private fun getBaseUrl(velsaVioErrorItem: VelsaVioErrorItem?): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.baseUrl else null
    }

    private fun getFullUrl(velsaVioErrorItem: VelsaVioErrorItem?): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.fullUrl else null
    }

    private fun getUrlPath(velsaVioErrorItem: VelsaVioErrorItem?): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.urlPath else null
    }

    /**
     * The status is stored as its numeric code, taken from the httpStatusCode wrapper.
     */
    private fun getHttpErrorCode(velsaVioErrorItem: VelsaVioErrorItem?): Int? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.httpStatusCode.code else null
    }

    private fun getHttpMessage(velsaVioErrorItem: VelsaVioErrorItem?): String? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.httpMessage else null
    }

    /**
     * Response time is kept in milliseconds, matching the httpResponseTimeMs field it fills.
     */
    private fun getHttpResponseTime(velsaVioErrorItem: VelsaVioErrorItem?): Long? {
        return if (velsaVioErrorItem is VelsaVioErrorItem.HttpErrorItem) velsaVioErrorItem.errorItem.responseTimeInMillis else null
    }

    private fun getDeviceModel(): String {
        // Manufacturer and model joined by a space; missing values become empty
        val (manufacturer, model) = Build.MANUFACTURER.orEmpty() to Build.MODEL.orEmpty()
        // For example, manufacturer "Maker" and model "M1" give "Maker M1". If both are missing,
        // the result is a single space, not an empty string.
        return "$manufacturer $model"
    }
}
