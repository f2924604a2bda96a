/*
 * Exposes the query params built by MpfFragment from the entitlement source as a
 * ParamStreamSource.
 */
package playback.params

import app.entitlement.EntitlementSource
import app.rx2.Single
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

class AuthStatusSource(asyncAuthStatusRepository: EntitlementSource) : ParamStreamSource {

    private val stream = QueryParamSetSource(

            MpfFragment(asyncAuthStatusRepository))

    /**
     * Each call delegates to the one wrapper built at construction.
     */
    override fun createStream(): Single<QueryParamSet> = stream.getParams()
}
