package unnamed

import jk0.c_2

// Tags logged as attributes of an event sent to Datadog.
data class DatadogTags(
    @c_2("env") val env: String? = null,
    @c_2("version") val version: String? = null,
    @c_2("eventtype") val eventType: String? = null,
    @c_2("eventsubtype") val eventSubType: String? = null,
    @c_2("eventdetail") val eventDetail: String? = null,
    @c_2("eventtimestamputc") val eventTimestampUTC: Long? = null,
    @c_2("appname") val appName: String? = null,
    @c_2("appversion") val appVersion: String? = null,
    @c_2("platform") val platform: String? = null,
    @c_2("device") val device: String? = null,
    @c_2("osversion") val osVersion: String? = null,
    @c_2("sdkplatform") val sdkPlatform: String? = null,
    @c_2("sdkversion") val sdkVersion: String? = null,
    @c_2("sdkcommonversion") val sdkCommonVersion: String? = null,
    @c_2("httpduration") val httpDuration: Long? = null,
    @c_2("perfduration") val performanceDuration: Long? = null,
)
