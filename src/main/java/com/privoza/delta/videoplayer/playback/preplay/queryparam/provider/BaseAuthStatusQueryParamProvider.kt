/*
 * Extends an incoming parameter set with auth parameters taken from the auth state the repository
 * emits. singleOrError requires that stream to emit exactly one state and complete; otherwise the
 * returned Single fails.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.videoplayer.playback.model.QueryParam
import io.reactivex.Single

class BaseAuthStatusQueryParamProvider(
        private val asyncAuthStatusRepository: AsyncAuthStatusRepository
) : BaseQueryParamProvider() {

    override fun createStream(paramStream: Single<Set<QueryParam>>) = paramStream.flatMap { params ->
        asyncAuthStatusRepository.authStatusRepository.singleOrError()
                .map { authState ->
                    val authQueryParams: Set<QueryParam> = mutableSetOf<QueryParam>().apply {
                        // auth is added only when there is a current token with a non-null access
                        // token.
                        authState.currentTokenIfAuthenticated?.accessToken?.let { authToken ->
                            add(QueryParam.WithValue("auth", authToken))
                        }
                        // When TVE is enabled, mvpd always gets a value: the provider's hash if
                        // one is present, otherwise nomvpd. When TVE is disabled, no mvpd is
                        // added.
                        if (authState.isTveEnabled) {
                            (authState.currentProviderIfAuthenticated?.mvpdHash
                                    ?: "nomvpd")
                                    .let { mvpdHash -> add(QueryParam.WithValue("mvpd", mvpdHash)) }
                        }
                    }
                    // The auth parameters are unioned into the incoming set rather than replacing
                    // it.
                    params + authQueryParams
                }
    }
}
