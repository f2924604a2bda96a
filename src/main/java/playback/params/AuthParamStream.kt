/*
 * Extends an upstream parameter set with authentication values. After the incoming set resolves,
 * the auth status stream is read, and an access-token param and an mvpd param are added when they
 * are available.
 */
package playback.params

import io.reactivex.Single
import com.privoza.delta.videoplayer.playback.model.QueryParam
import auth.AsyncAuthStatusRepository

class AuthParamStream(
    private val asyncAuthStatusRepository: AsyncAuthStatusRepository
) : BaseParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>): Single<Set<QueryParam>> {
        // singleOrError makes the Single fail unless the status source emits exactly one item and
        // completes.
        return paramStream.flatMap { params ->
            asyncAuthStatusRepository.getAuthStatuses().singleOrError().map { auth ->
                val newParams = mutableSetOf<QueryParam>()
                val token = auth.getToken()
                if (token != null) {
                    val accessToken = token.getAccessToken()
                    if (accessToken != null) {
                        newParams.add(QueryParam.WithValue("auth", accessToken))
                    }
                }
                if (auth.isAuthenticated()) {
                    val mvpd = auth.getMvpdProvider()
                    // An authenticated user with no mvpd provider, or with a null hash, is still
                    // sent as mvpd=nomvpd.
                    val hash = mvpd?.getMvpdHash() ?: "nomvpd"
                    newParams.add(QueryParam.WithValue("mvpd", hash))
                }
                params + newParams
            }
        }
    }
}
