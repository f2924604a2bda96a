/*
 * Combines two separate callbacks into one ConcurrencyMonitoringResponseCallback through Kotlin
 * interface delegation. Response handling is forwarded to the emitter callback, and metadata
 * requests go to the metadata callback.
 */
package com.privoza.delta.acdcauth.util

import com.privoza.delta.common.util.SingleEmitterVelsaVioCallback
import com.valroto.android.velsavio.auth.api.client.ConcurrencyMonitoringResponseCallback
import com.valroto.android.velsavio.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback

/**
 * There is no body here, so every abstract member must be supplied by one of the two delegates.
 */
class ConcurrencyMonitoringVelsaVioCallback(emitterCallback: SingleEmitterVelsaVioCallback<ConcurrencyMonitoringResponse>,
                                          metadataCallback: ConcurrencyMonitoringMetadataCallback)
    : ConcurrencyMonitoringResponseCallback, VelsaVioResponseCallback<ConcurrencyMonitoringResponse> by emitterCallback, ConcurrencyMonitoringMetadataCallback by metadataCallback
