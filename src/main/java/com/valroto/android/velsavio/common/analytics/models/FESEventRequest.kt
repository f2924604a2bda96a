package com.valroto.android.velsavio.common.analytics.models

import json.JsonName

/**
 * Every field defaults to null, so an event can be built with only the values known; the
 * snake_case names in the JsonName annotations set the wire keys, and renaming a property leaves
 * its key unchanged. Properties holds free-form values of any type.
 */
data class FESEventRequest(
    @JsonName("schema_version")
    val schemaVersion: String? = null,
    @JsonName("event_sent")
    val eventSent: String? = null,
    @JsonName("event_name")
    val eventName: String? = null,
    @JsonName("event_created")
    val eventCreated: String? = null,
    @JsonName("event_received")
    val eventReceived: String? = null,
    @JsonName("locale")
    val locale: String? = null,
    @JsonName("app")
    val app: App? = null,
    @JsonName("boi")
    val boi: Boi? = null,
    @JsonName("event_id")
    val eventId: String? = null,
    @JsonName("platform")
    val platform: Platform? = null,
    @JsonName("sdk")
    val sdk: Sdk? = null,
    @JsonName("session_id")
    val sessionId: String? = null,
    @JsonName("timezone")
    val timezone: String? = null,
    @JsonName("us_privacy")
    val usPrivacy: String? = null,
    @JsonName("properties")
    val properties: Map<String, Any?>? = null
)
