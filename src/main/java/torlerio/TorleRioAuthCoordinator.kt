package torlerio

import app.resources13.AuthManager
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.torlerio.TorleRio
import config.mapping.ConfigRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.epg.items.Clock2
import com.privoza.delta.common.jwt.AccessTokenInteractor
import java.util.concurrent.TimeUnit

/**
 * Connects authentication state to the TorleRio session.
 *
 * Maps auth results to [TorleRioAuthEvent]s and applies each one to the
 * [TorleRioFacade], passes the current [TorleRio] config on to the facade,
 * and notifies the facade once the access token's authN expiration is reached.
 * [apply] subscribes these streams and returns a single [Disposable] for the
 * caller to track.
 */
class TorleRioAuthCoordinator(
    private val torleRioFacade: TorleRioFacade,
    private val authManager: AuthManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val dcgConfigRepository: ConfigRepository,
    private val dateProvider: Clock2,
    private val schedulerProvider: SchedulerProvider,
): Policy {

    private fun applyTorleRio(config: DcgConfig) {
        val torleRio: TorleRio = config.authOrDefault.torleRio
        torleRioFacade.setTorleRioConfig(torleRio)
    }

    private fun onTorleRioAuthEvent(event: TorleRioAuthEvent) {
        when(event) {
            TorleRioAuthEvent.PROVIDER_LOGIN -> {
                // Provider login events are ignored unless the user is preauthorized. In that case
                // none of the three facade calls below run.
                if(!authManager.isPreauthorized()){
                    return
                }
                // The facade is notified in the order prepare, set logged-in state, then complete.
                torleRioFacade.prepareProviderLogin()
                torleRioFacade.updateLoginState(true)
                torleRioFacade.completeProviderLogin()
            }
            TorleRioAuthEvent.ONE_TIME_PASS_EXPIRED -> {
                // An expired one-time pass leaves the user marked as signed in. An expired daily
                // pass signs the user out and clears the facade's login state.
                authManager.setSignedIn(true)
                torleRioFacade.markPassExpired(true)
                torleRioFacade.clearActivePass()
                torleRioFacade.onOneTimePassExpired()
            }
            TorleRioAuthEvent.DAILY_PASS_EXPIRED -> {
                authManager.setSignedIn(false)
                torleRioFacade.markPassExpired(false)
                torleRioFacade.updateLoginState(false)
                torleRioFacade.clearActivePass()
            }
            else -> {}
        }
    }

    override fun apply(): Disposable {
        // The TorleRio config is applied only if the config request succeeds. An error is
        // ignored here.
        val configDisposable = dcgConfigRepository.getConfigAsync().subscribeBy(onSuccess = { config: DcgConfig ->
            applyTorleRio(config)
        }, onError = {})

        // Each auth result is checked on its own by the three streams below, so a single result
        // can raise more than one event. Those events are handled in subscription order.
        val providerLoginDisposable = authManager.getAuthResult()
            .filter { it.getProviderName().isNotEmpty() }
            .map { TorleRioAuthEvent.PROVIDER_LOGIN }
            .subscribe { onTorleRioAuthEvent(it) }

        val oneTimePassDisposable = authManager.getAuthResult()
            .filter { it.getOneTimeTorleRioState().isExpired() }
            .map { TorleRioAuthEvent.ONE_TIME_PASS_EXPIRED }
            .subscribe { onTorleRioAuthEvent(it) }

        val dailyPassDisposable = authManager.getAuthResult()
            .filter { it.getDailyTorleRioState().isExpired() }
            .map { TorleRioAuthEvent.DAILY_PASS_EXPIRED }
            .subscribe { onTorleRioAuthEvent(it) }

        //Timer that waits until the token's authN expiration (or fires at once if it has already passed) before notifying the facade.
        val expiryDisposable = accessTokenInteractor.state
            .switchMap { token: JwtAccessToken ->
                if (!authManager.isPreauthorized()) return@switchMap Observable.empty<Long>()
                val remaining = (token.getAuthnExpiration() - dateProvider.getTimeMillis()).coerceAtLeast(0L)
                // A token already past its authN expiration is clamped to 0, so the facade is
                // notified at once. Otherwise it is notified once remaining reaches zero on the
                // computation scheduler, e.g. expiration 10 000 and now 4 000 gives a 6 000 ms
                // timer.
                if (remaining > 0L) {
                    Observable.timer(remaining, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                } else {
                    Observable.just(0L)
                }
            }
            .subscribeBy(onNext = { torleRioFacade.onAccessTokenExpired() })

        // Disposing the returned composite cancels the config request, all three auth streams and
        // any pending expiry timer.
        return CompositeDisposable(
            configDisposable,
            providerLoginDisposable,
            oneTimePassDisposable,
            dailyPassDisposable,
            expiryDisposable
        )
    }

}
