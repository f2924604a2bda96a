/*
 * Runs a BaseParamProvider over its own default set and wraps the final Set<QueryParam> in a
 * QueryParamSet. This gives the ParamStreamSource view that the analytics and cast sources
 * delegate to.
 */
package playback.params

import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import com.privoza.delta.videoplayer.playback.model.QueryParam

class QueryParamSetSource(
    private val baseProvider: BaseParamProvider
) : ParamStreamSource {

    override fun getParams(): Single<QueryParamSet> {
        // getDefaults seeds the chain. Each getParams call builds a new Single from those
        // defaults.
        val paramStream = baseProvider.createStream(baseProvider.getDefaults())
        return paramStream.map(QueryParamSetMapper)
    }

    /**
     * A stateless singleton function object, passed to map as the converter.
     */
    private object QueryParamSetMapper : (Set<QueryParam>) -> QueryParamSet {
        override fun invoke(parts: Set<QueryParam>): QueryParamSet {
            return QueryParamSet(parts)
        }
    }
}
