package com.privoza.delta.authentication.torlerio

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.inject.ApplicationScope

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Connects the preview pass (TorleRio) session to the [TorleRioFacade]: hands the configured
 * [com.privoza.delta.configuration.models.torlerio.TorleRio] to the facade, resumes the pass
 * countdown whenever a preview pass token is in use, and logs out of the pass once the token's
 * authN expiration is reached. Sessions of a real provider are left to AuthStatusUpdatePolicy.
 */
@ApplicationScope
class TorleRioUpdatePolicy @Inject constructor(
    private val torleRioFacade: TorleRioFacade,
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dcgConfigRepository: DcgConfigRepository,
    private val dateProvider: DateProvider,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    private fun applyTorleRio(config: DcgConfig) {
        torleRioFacade.setTorleRioConfig(config.authOrDefault.torleRio)
    }

    override fun apply(): Disposable {
        // The TorleRio config is applied only if reading the config succeeds. An error is
        // ignored here.
        val configDisposable = Single.fromCallable { dcgConfigRepository.configSync }
            .subscribeOn(schedulerProvider.io())
            .subscribeBy(
                onSuccess = { config: DcgConfig -> applyTorleRio(config) },
                onError = { }
            )

        val passTokens = accessTokenInteractor.state
            .filter { authManager.isLoggedInTorleRio() }

        // setUp starts the countdown only if none is running, so repeated tokens of one session
        // keep the running countdown.
        val sessionDisposable = passTokens
            .subscribeBy(onNext = { torleRioFacade.setUp() })

        // Waits until the token's authN expiration (or fires at once if it has already passed);
        // an expired preview pass is logged out rather than refreshed, as at start-up.
        val expiryDisposable = passTokens
            .switchMap { token ->
                val remaining = (token.authnExpiration - dateProvider.currentTimeMillis).coerceAtLeast(0L)
                if (remaining > 0L) {
                    Observable.timer(remaining, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                } else {
                    Observable.just(0L)
                }
            }
            .subscribeBy(onNext = { authManager.logoutOfCurrentProvider() })

        // Disposing the returned composite cancels the config read, the session stream and any
        // pending expiry timer.
        return CompositeDisposable(
            configDisposable,
            sessionDisposable,
            expiryDisposable
        )
    }
}
