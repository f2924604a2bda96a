/*
 * Keeps an IapConfigurer set up with the latest access token. apply() starts one coroutine on the
 * default dispatcher. That coroutine waits for the token state's first emission and configures
 * with it. It then collects the same state as a flow and configures again for each emission, one
 * at a time and in order. Every dependency is Lazy and is resolved only inside that coroutine.
 */
package ad.provider.factory

import app.iap6.IapConfigurer
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.common.jwt.JwtAccessToken
import config.mapping.ConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirst
import dagger.Lazy

class TokenRefreshEffect(
    private val interactor: Lazy<AccessTokenInteractor>,
    private val configRepository: Lazy<ConfigRepository>,
    private val velsaVioSIapDKInitializer: Lazy<IapConfigurer>,
    private val dispatcherProvider: Lazy<CoroutineDispatchers>,
) : ScopeConfigurer {

    private suspend fun updateToken(accessToken: JwtAccessToken) {
        // Config and provider are fetched anew on each call, so every token is paired with the
        // config that is current at that moment.
        val config = configRepository.get().configSync()
        val provider = velsaVioSIapDKInitializer.get()

        // An empty token is replaced by the default one
        val tokenString = accessToken.accessToken.ifEmpty {
            "YOUR_DEFAULT_ACCESS_TOKEN"
        }

        provider.configure(config, tokenString)
    }

    override fun CoroutineScope.apply() {
        launch(dispatcherProvider.get().defaultDispatcher()) {

            // awaitFirst suspends until the state first emits. It throws NoSuchElementException if
            // the state completes without emitting, which ends the coroutine before collection
            // starts.
            val initialToken = interactor.get().state.awaitFirst()
            updateToken(initialToken)

            interactor.get().state
                .asFlow()
                .collect(this@TokenRefreshEffect::updateToken)
        }
    }
}
