package com.valroto.android.velsavio.common.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an event can be built with only the values known; the
 * snake_case names in the SerializedName annotations set the wire keys, and renaming a property leaves
 * its key unchanged. Properties holds free-form values of any type.
 */
data class FESEventRequest(
    @SerializedName("schema_version")
    val schemaVersion: String? = null,
    @SerializedName("event_sent")
    val eventSent: String? = null,
    @SerializedName("event_name")
    val eventName: String? = null,
    @SerializedName("event_created")
    val eventCreated: String? = null,
    @SerializedName("event_received")
    val eventReceived: String? = null,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("app")
    val app: App? = null,
    @SerializedName("boi")
    val boi: Boi? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("platform")
    val platform: Platform? = null,
    @SerializedName("sdk")
    val sdk: Sdk? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("us_privacy")
    val usPrivacy: String? = null,
    @SerializedName("properties")
    val properties: Map<String, Any?>? = null
)
