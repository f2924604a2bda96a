/*
 * Converts analytics events between the request model and the stored entity by copying each field
 * by name. The entity direction sets id only when the record is not a new insert. The request
 * direction always copies id and adds qosQueueDepth. It uses queueSize only when the entity's
 * eventType string equals EventType.SDK_ERROR.toString(). For example, with queueSize 12, a
 * matching SDK error gets qosQueueDepth 12, while any other type gets null. The adapter keeps no
 * state.
 */
package com.valroto.android.velsavio.common.analytics.database.room.internal.adapter

import com.valroto.android.velsavio.common.analytics.database.room.entity.AnalyticsEventEntity
import com.valroto.android.velsavio.common.analytics.enums.EventType
import com.valroto.android.velsavio.common.analytics.models.AnalyticsEventRequest

/**
 * Holds no fields, so one instance can be shared and called from any thread. Arguments are passed
 * by name, so their order in the two constructor calls does not need to match.
 */
internal class AnalyticsEventAdapter {

    /*
    * Converts an AnalyticsEventRequest object into an AnalyticsEventEntity object.
    *
    * @param analyticsEventRequest The AnalyticsEventRequest to be adapted.
    *
    * @return The adapted AnalyticsEventEntity object.
    */
    fun adaptToEventEntity(analyticsEventRequest: AnalyticsEventRequest, isInsert: Boolean = false) =
        AnalyticsEventEntity(
            eventTimestampUTC = analyticsEventRequest.eventTimestampUTC,
            appName = analyticsEventRequest.appName,
            appVersion = analyticsEventRequest.appVersion,
            sdkName = analyticsEventRequest.sdkName,
            sdkVersion = analyticsEventRequest.sdkVersion,
            sdkCommonVersion = analyticsEventRequest.sdkCommonVersion,
            sdkPlatform = analyticsEventRequest.sdkPlatform,
            platform = analyticsEventRequest.platform,
            device = analyticsEventRequest.device,
            environment = analyticsEventRequest.environment,
            browser = analyticsEventRequest.browser,
            browserVersion = analyticsEventRequest.browserVersion,
            deviceMake = analyticsEventRequest.deviceMake,
            deviceModel = analyticsEventRequest.deviceModel,
            deviceType = analyticsEventRequest.deviceType,
            os = analyticsEventRequest.os,
            osVersion = analyticsEventRequest.osVersion,
            eventId = analyticsEventRequest.eventId,
            eventName = analyticsEventRequest.eventName,
            xid = analyticsEventRequest.xid,
            lastXid = analyticsEventRequest.lastXid,
            usPrivacy = analyticsEventRequest.usPrivacy,
            advertisingId = analyticsEventRequest.advertisingId,
            manufacturerId = analyticsEventRequest.manufacturerId,
            accountId = analyticsEventRequest.accountId,
            namespace = analyticsEventRequest.namespace,
            schemaVersion = analyticsEventRequest.schemaVersion,
            locale = analyticsEventRequest.locale,
            event = analyticsEventRequest.event,
            eventType = analyticsEventRequest.eventType,
            eventSubType = analyticsEventRequest.eventSubType,
            eventDetail = analyticsEventRequest.eventDetail,
            exceptionType = analyticsEventRequest.exceptionType,
            exceptionSubType = analyticsEventRequest.exceptionSubType,
            exceptionMessage = analyticsEventRequest.exceptionMessage,
            httpCode = analyticsEventRequest.httpCode,
            httpMessage = analyticsEventRequest.httpMessage,
            httpResponseTimeMs = analyticsEventRequest.httpResponseTimeMs,
            customErrorCode = analyticsEventRequest.customErrorCode,
            performanceBenchmarkTimeMs = analyticsEventRequest.performanceBenchmarkTimeMs,
            baseUrl = analyticsEventRequest.baseUrl,
            urlPath = analyticsEventRequest.urlPath,
            fullUrl = analyticsEventRequest.fullUrl,
            applicationId = analyticsEventRequest.applicationId,
            sessionId = analyticsEventRequest.sessionId,
            build = analyticsEventRequest.build,
            timezone = analyticsEventRequest.timezone,
            source = analyticsEventRequest.source
        ).apply {
            // With isInsert true, id keeps whatever value the entity constructor gives it instead
            // of the request's id. This is the case used when a new record is created, rather than
            // when an existing one is matched. The default false copies the id, so omitting the
            // flag produces an entity tied to the request's id.
            if (!isInsert) {
                // The id is assigned after construction inside apply, because it is not one of the
                // constructor arguments above. This means the copied id overrides whatever the
                // constructor set.
                id = analyticsEventRequest.id
            }
        }


    /*
    * Adapts an AnalyticsEventEntity object to an AnalyticsEventRequest object.
    *
    * @param analyticsEventEntity The AnalyticsEventEntity object to be adapted.
    * @param queueSize The size of the event queue.
    *
    * @return An AnalyticsEventRequest object adapted from the AnalyticsEventEntity object.
    */
    fun adaptToEventRequest(analyticsEventEntity: AnalyticsEventEntity, queueSize: Int? = null) =
        AnalyticsEventRequest(
            qosQueueDepth = if (EventType.SDK_ERROR.toString() == analyticsEventEntity.eventType) queueSize else null,
            eventTimestampUTC = analyticsEventEntity.eventTimestampUTC,
            appName = analyticsEventEntity.appName,
            appVersion = analyticsEventEntity.appVersion,
            sdkName = analyticsEventEntity.sdkName,
            sdkVersion = analyticsEventEntity.sdkVersion,
            sdkCommonVersion = analyticsEventEntity.sdkCommonVersion,
            sdkPlatform = analyticsEventEntity.sdkPlatform,
            platform = analyticsEventEntity.platform,
            device = analyticsEventEntity.device,
            environment = analyticsEventEntity.environment,
            browser = analyticsEventEntity.browser,
            browserVersion = analyticsEventEntity.browserVersion,
            deviceMake = analyticsEventEntity.deviceMake,
            deviceModel = analyticsEventEntity.deviceModel,
            deviceType = analyticsEventEntity.deviceType,
            os = analyticsEventEntity.os,
            osVersion = analyticsEventEntity.osVersion,
            eventId = analyticsEventEntity.eventId,
            eventName = analyticsEventEntity.eventName,
            xid = analyticsEventEntity.xid,
            lastXid = analyticsEventEntity.lastXid,
            usPrivacy = analyticsEventEntity.usPrivacy,
            advertisingId = analyticsEventEntity.advertisingId,
            manufacturerId = analyticsEventEntity.manufacturerId,
            namespace = analyticsEventEntity.namespace,
            schemaVersion = analyticsEventEntity.schemaVersion,
            locale = analyticsEventEntity.locale,
            accountId = analyticsEventEntity.accountId,
            event = analyticsEventEntity.event,
            eventType = analyticsEventEntity.eventType,
            eventSubType = analyticsEventEntity.eventSubType,
            eventDetail = analyticsEventEntity.eventDetail,
            exceptionType = analyticsEventEntity.exceptionType,
            exceptionSubType = analyticsEventEntity.exceptionSubType,
            exceptionMessage = analyticsEventEntity.exceptionMessage,
            httpCode = analyticsEventEntity.httpCode,
            httpMessage = analyticsEventEntity.httpMessage,
            httpResponseTimeMs = analyticsEventEntity.httpResponseTimeMs,
            customErrorCode = analyticsEventEntity.customErrorCode,
            performanceBenchmarkTimeMs = analyticsEventEntity.performanceBenchmarkTimeMs,
            baseUrl =analyticsEventEntity.baseUrl,
            urlPath = analyticsEventEntity.urlPath,
            fullUrl =analyticsEventEntity.fullUrl,
            applicationId = analyticsEventEntity.applicationId,
            sessionId = analyticsEventEntity.sessionId,
            build = analyticsEventEntity.build,
            timezone = analyticsEventEntity.timezone,
            source = analyticsEventEntity.source,
            id = analyticsEventEntity.id
        )
}
