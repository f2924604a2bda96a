/*
 * Exposes the params that Network2 produces from the UUID holder and the CursorColumns repository
 * as a ParamStreamSource.
 */
package playback.params

import app.playback.preplay.CursorColumns
import app.rx2.Single
import com.privoza.delta.common.UuidHolder
import com.privoza.delta.videoplayer.playback.model.QueryParamSet

class UuiAdIdSource(
        uuid: UuidHolder,
        advertisingIdRepository: CursorColumns
) : ParamStreamSource {

    /**
     * Created once, and every createStream call reuses it.
     */
    private val stream = QueryParamSetSource(Network2(uuid, advertisingIdRepository))

    override fun createStream(): Single<QueryParamSet> = stream.getParams()
}
