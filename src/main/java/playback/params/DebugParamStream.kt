/*
 * Builds one escaped "extra" query parameter that bundles debug values. The upstream set first
 * gets the ad-debug param, then the extra param if a cast session is connected, then the ad-debug
 * name/value pair when debug data is enabled. The resulting set is wrapped in a QueryParamSet and
 * returned as the only element.
 */
package playback.params

import app.playback.preplay.AdConfigState
import app.playback.preplay.AdDebugRepository
import io.reactivex.Single
import playback.preplay.PlaybackQueryParams
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.model.QueryParam
import cast.CastStatusProvider

class DebugParamStream(
    private val castStatus: CastStatusProvider,
    private val adDebug: AdDebugRepository
) : BaseParamProvider() {

    /**
     * Both fixed params are fetched once per instance and reused for every stream built
     * afterwards.
     */
    private val adDebugParam = PlaybackQueryParams.adDebugParam()
    private val extraParam = PlaybackQueryParams.extraParam()

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream
            .map { params -> addAdDebugParam(params) }
            .let { addCastConnectionParams(it) }
            .let { addAdDebugDataParams(it) }
            .map { params -> QueryParamSet(params) }
            .map { setOf(QueryParam.WithEscapedQuery("extra", it)) }
    }

    private fun addAdDebugParam(params: Set<QueryParam>): Set<QueryParam> {
        return params + adDebugParam
    }

    private fun addCastConnectionParams(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            castStatus.getCastConnected().map { castConnected ->
                if (castConnected) {
                    params + extraParam
                } else {
                    params
                }
            }
        }
    }

    private fun addAdDebugDataParams(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        return paramStream.flatMap { params ->
            adDebug.getAdDebugData().map { adDebugData ->
                when (adDebugData) {
                    is AdConfigState.Disabled -> params
                    is AdConfigState.Enabled -> {
                        params + QueryParam.WithValue(adDebugData.parameterName, adDebugData.adDebugString)
                    }
                }
            }
        }
    }
}
