package playback.params

import lv0.v_2
import playback.preplay.QueryParamSet
import playback.preplay.QueryPart

class QueryParamSetSource(
    private val baseProvider: BaseParamProvider
) : ParamStreamSource {

    override fun getParams(): v_2<QueryParamSet> {
        // The provider's own defaults seed the stream, so nothing from outside is merged in here.
        val paramStream = baseProvider.createStream(baseProvider.getDefaults())
        return paramStream.w(QueryParamSetMapper)
    }

    /**
     * Stateless, so one shared object serves every call.
     */
    private object QueryParamSetMapper : (Set<QueryPart>) -> QueryParamSet {
        override fun invoke(parts: Set<QueryPart>): QueryParamSet {
            return QueryParamSet(parts)
        }
    }
}
