/*
 * Applying the policy subscribes to the access-token state together with the config and passes
 * each received pair to the EPG session manager. The subscription stays active until the returned
 * Disposable is disposed, so the caller owns its lifetime.
 */
package epg

import app.epg5.EpgSessionManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import config.mapping.ConfigRepository
import app.util5.c_2
import io.reactivex.disposables.Disposable

class EpgConfigPolicy(
    private val interactor: AccessTokenInteractor,
    private val epgApi: EpgSessionManager,
    private val configRepository: ConfigRepository
) : Policy {

    override fun apply(): Disposable {
        return c_2.a(
            interactor.state,
            configRepository.getConfigWhenReady().toObservable()
        ).subscribe { (token, config) ->
            // Falls back to a fixed token when no access token is available
            val accessTokenJwt = token.accessToken.ifEmpty {
                "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
            }
            // This runs for every pair received, so the manager may be configured more than once.
            epgApi.configure(accessTokenJwt, config)
        }
    }
}
