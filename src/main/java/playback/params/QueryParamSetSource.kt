package playback.params

import io.reactivex.Single
import playback.preplay.QueryParamSet
import playback.preplay.QueryPart

class QueryParamSetSource(
    private val baseProvider: BaseParamProvider
) : ParamStreamSource {

    override fun getParams(): Single<QueryParamSet> {
        // The provider's own defaults seed the stream, so nothing from outside is merged in here.
        val paramStream = baseProvider.createStream(baseProvider.getDefaults())
        return paramStream.map(QueryParamSetMapper)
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
