/*
 * Defines the EPG data source. Callers observe live screens responses as Status values, trigger
 * grid fetches or make callback-based live screens requests, and push a new JWT access token
 * together with the config.
 */
package com.privoza.delta.epg

import com.privoza.delta.common.model.Status
import com.privoza.delta.configuration.models.DcgConfig
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse

import io.reactivex.Observable

interface FoxEpgManager {
    val statusObservable: Observable<Status<VelsaVioGetScreensLiveResponse>>
    fun getEPGGridResponse()
    fun getScreensLive(
        request: GetScreensLiveRequest,
        velsaVioResponseCallback: VelsaVioResponseCallback<VelsaVioGetScreensLiveResponse>
    )

    fun updateJwtAccessToken(token: String, config: DcgConfig)
}
