/*
 * Keeps the EPG client's access token in step with the latest token state and configuration. apply
 * combines the interactor's state stream with the config once it is ready, and pushes token and
 * config into epgApi on every emission from either source, but only after both have emitted once.
 * The caller owns the returned Disposable, and disposing it stops further updates.
 */
package com.privoza.delta.epg.policy

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.epg.FoxEpgManager

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class EpgTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val epgApi: FoxEpgManager,
    private val configRepository: DcgConfigRepository
) : Policy {

    override fun apply(): Disposable {

        // An empty access token is replaced by a fixed fallback token
        val tokenStream = Observables.combineLatest(interactor.state,
                configRepository.configWhenReady.toObservable())
            .subscribe {
                // it.first is the interactor state and it.second the config; takeIf turns an empty
                // token into null so the elvis operator applies.
                epgApi.updateJwtAccessToken(it.first.accessToken.takeIf { it.isNotEmpty() }
                    ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U",
                    it.second)
            }

        return tokenStream
    }
}
