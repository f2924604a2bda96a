/*
 * Keeps the in-app-purchase SDK initialised with the current access token. apply() turns the
 * interactor's Rx token state into a flow and collects it. For each emitted token it reads the
 * config repository's current config and passes both to ensureSdkInitialized.
 */
package com.privoza.delta.googlebilling.integration.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy
import com.privoza.delta.configuration.initialiser.VelsaVioSDKInitializer
import com.privoza.delta.configuration.initialiser.di.IapSDKInitializer
import com.privoza.delta.configuration.repository.DcgConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class IapTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val configRepository: DcgConfigRepository,
    @IapSDKInitializer private val velsaVioSIapDKInitializer: VelsaVioSDKInitializer,
) : CoroutinePolicy {

    override suspend fun apply() {
        // coroutineScope makes apply suspend until the launched collector ends, which happens only
        // when the state stream completes or fails; cancelling the caller also cancels collection.
        coroutineScope {
            // The synchronous config read and the SDK call run on the IO dispatcher rather than
            // the caller's.
            launch(Dispatchers.IO) {
                // Config is re-read on every emission, so each SDK call gets the latest config.
                interactor.state.asFlow().collect { token ->
                    val config = configRepository.configSync
                    // An empty access token is replaced by the fallback token
                    velsaVioSIapDKInitializer.ensureSdkInitialized(
                        config,
                        token.accessToken.ifEmpty {
                            FALLBACK_ACCESS_TOKEN
                        })
                }
            }
        }
    }

    private companion object {
        const val FALLBACK_ACCESS_TOKEN = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
    }
}
