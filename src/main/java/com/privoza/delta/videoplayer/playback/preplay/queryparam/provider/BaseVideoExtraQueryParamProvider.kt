/*
 * Builds one escaped "extra" query parameter that bundles the HLS 5 parameter, the PP_2_IP
 * parameter while a cast session is connected, and an ad debug parameter while ad debug is
 * enabled. createStream runs these steps in a fixed order, flatMapping each async check onto the
 * set built so far, then nests the finished set under a single WithEscapedQuery entry named
 * "extra".
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastConnectionProvider
import com.privoza.delta.videoplayer.playback.model.KnownQueryParams
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.preplay.repository.AdDebugData
import com.privoza.delta.videoplayer.playback.preplay.repository.AdDebugRepository

import io.reactivex.Single

internal class BaseVideoExtraQueryParamProvider(
    private val castStatus: AsyncCastConnectionProvider,
    private val adDebug: AdDebugRepository
) : BaseQueryParamProvider() {
    //this to be added to every request
    private val hsl5Param = KnownQueryParams.HLS_5_PARAM

    private val chromecastPp2ipParam = KnownQueryParams.PP_2_IP_PARAM

    private fun addHls5Param(it: Set<QueryParam>) = it + hsl5Param

    /**
     * The cast check runs before the ad debug check, and an error from either Single fails the
     * whole stream. The result always has exactly one element, for example {extra=<escaped hls5,
     * pp2ip>} while casting with ad debug disabled.
     */
    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> =
        paramStream.map(::addHls5Param)
            .let(::maybeAddChromecastPpip)
            .let(::maybeAddAdDebug)
            .map(::QueryParamSet)
            .map { setOf<QueryParam>(QueryParam.WithEscapedQuery("extra", it)) }

    private fun maybeAddAdDebug(paramStream: Single<Set<QueryParam>>) =
        paramStream.flatMap { base ->
            adDebug.getAdDebugInfo()
                .map {
                    // Disabled passes the set through unchanged, while Enabled adds a parameter
                    // whose name and value both come from the repository's data.
                    when (it) {
                        is AdDebugData.Disabled -> base
                        is AdDebugData.Enabled -> base + QueryParam.WithValue(it.parameterName, it.adDebugString)
                    }
                }
        }

    private fun maybeAddChromecastPpip(paramStream: Single<Set<QueryParam>>) =
        paramStream.flatMap { base ->
            castStatus.isCastConnected()
                .map { isCastConnected ->
                    if (isCastConnected) base + chromecastPp2ipParam else base
                }
        }
}
