package unnamed

import com.google.gson.annotations.SerializedName

// Tags logged as attributes of an event sent to Datadog.
data class DatadogTags(
    @SerializedName("env") val env: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("eventtype") val eventType: String? = null,
    @SerializedName("eventsubtype") val eventSubType: String? = null,
    @SerializedName("eventdetail") val eventDetail: String? = null,
    @SerializedName("eventtimestamputc") val eventTimestampUTC: Long? = null,
    @SerializedName("appname") val appName: String? = null,
    @SerializedName("appversion") val appVersion: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("osversion") val osVersion: String? = null,
    @SerializedName("sdkplatform") val sdkPlatform: String? = null,
    @SerializedName("sdkversion") val sdkVersion: String? = null,
    @SerializedName("sdkcommonversion") val sdkCommonVersion: String? = null,
    @SerializedName("httpduration") val httpDuration: Long? = null,
    @SerializedName("perfduration") val performanceDuration: Long? = null,
)
