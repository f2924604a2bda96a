package playback.params

import app.entitlement.EntitlementSource
import app.rx2.Single
import playback.preplay.QueryParamSet

class AuthStatusSource(asyncAuthStatusRepository: EntitlementSource) : ParamStreamSource {

    /**
     * Built once per instance. Every createStream call reads params from this same wrapper.
     */
    private val stream = QueryParamSetSource(

            MpfFragment(asyncAuthStatusRepository))

    override fun createStream(): Single<QueryParamSet> = stream.getParams()
}
