/*
 * Adapts AdDebugSource, built from cast status and a BaseProfileManager, into a ParamStreamSource
 * whose streams come from one shared QueryParamSetSource.
 */
package playback.params

import app.playback.preplay.BaseProfileManager
import app.rx2.Single
import cast.config.CastStatusProvider
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

class ExtrasStreamSource(castStatus: CastStatusProvider,
                         adDebug: BaseProfileManager)
    : ParamStreamSource {

    private val stream = QueryParamSetSource(AdDebugSource(
            castStatus,
            adDebug))

    /**
     * Delegates each request to the wrapper created at construction.
     */
    override fun createStream(): Single<QueryParamSet> = stream.getParams()
}
