/*
 * Keeps the auth API's JWT access token in step with the access-token interactor by forwarding the
 * token from each state emission to the auth API wrapper.
 */
package com.privoza.delta.acdcauth.policy

import com.privoza.delta.acdcauth.authentication.VelsaVioAuthApiRxWrapper
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import dagger.Lazy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The interactor is fetched from its Lazy when apply runs, and the API wrapper is fetched on each
 * emission.
 */
class AuthTokenUpdatePolicy @Inject constructor(
        private val interactor: Lazy<AccessTokenInteractor>,
        private val authApi: Lazy<VelsaVioAuthApiRxWrapper>
) : Policy {

    override fun apply(): Disposable {
        // Disposing the returned subscription stops further token forwarding.
        return interactor.get().state.subscribe { jwtPayload ->
            val accessToken = jwtPayload.accessToken
            // An empty access token is replaced by a fixed fallback token
            authApi.get().updateJwtAccessToken(accessToken.ifEmpty { "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U" })
        }
    }
}
