package com.valroto.android.velsavio.common.newrelic

import android.content.Context
import com.valroto.android.velsavio.common.newrelic.models.ExceptionSubType
import com.valroto.android.velsavio.common.newrelic.models.NewRelicEventRequest
import com.valroto.android.velsavio.common.newrelic.models.Platform
import com.valroto.android.velsavio.common.newrelic.models.SdkPlatform
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem

/**
 * Factory interface for the creation of information necessary for New Relic Requests
 */
interface NewRelicRequestFactory {

    /**
     * Creates the usage metadata event for the given SDK.
     */
    fun createNewRelicUsageMetadata(
        context: Context,
        sdkName: String,
        sdkVersion: String,
        sdkPlatform: SdkPlatform,
        platform: Platform
    ): NewRelicEventRequest

    /**
     * Creates the New Relic error event.
     *
     * @param initEvent the initial [NewRelicEventRequest] created for this session.
     * @param velsaVioErrorItem the error item that includes all the necessary error info.
     * @param exceptionSubType optional subtype to specify the error type.
     * @param customErrorCode specific error code for the current use case.
     */
    fun createNewRelicErrorRequest(
        initEvent: NewRelicEventRequest,
        velsaVioErrorItem: VelsaVioErrorItem,
        exceptionSubType: ExceptionSubType? = null,
        customErrorCode: String? = null
    ): NewRelicEventRequest
}
