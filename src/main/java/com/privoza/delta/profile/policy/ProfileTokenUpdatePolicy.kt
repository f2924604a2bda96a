/*
 * Pushes each access token emitted by the token interactor into the profile API wrapper, so later
 * API calls use the current token.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.VelsaVioProfileApiRxWrapper
import dagger.Lazy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ProfileTokenUpdatePolicy @Inject constructor(
    private val interactor: Lazy<AccessTokenInteractor>,
    private val profileApi: Lazy<VelsaVioProfileApiRxWrapper>) : Policy {

    companion object {
        private const val INVALID_TOKEN = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
    }

    override fun apply(): Disposable {
        // An empty access token is replaced with the INVALID_TOKEN constant, so the wrapper is
        // never given an empty string.
        return interactor.get().state.subscribe { s ->
            profileApi.get().updateJwtAccessToken(s.accessToken.ifEmpty { INVALID_TOKEN })
        }
    }

}
