/*
 * Keeps five clients in step with the current session id by collecting the provider's flow for as
 * long as the receiving scope lives. Each id is handed to the profile, telemetry, IAP, EPG and
 * auth clients in that fixed order.
 */
package app.startup3

import analytics.AnalyticsTracker
import app.auth4.VelsaVioAuthRepository
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine
import app.epg5.EpgSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.profile.ProfileRepository
import session.SessionIdProvider

/**
 * Passes each session id from the [SessionIdProvider] on to the
 * components that consume it.
 */
internal class SessionIdInitializer(
    private val telemetryClient: AnalyticsTracker,
    private val profileApiRxWrapper: ProfileRepository,
    private val iapApiClient: VelsaVioIapApiInterfaceCoroutine,
    private val authApiRxWrapper: VelsaVioAuthRepository,
    private val epgManager: EpgSessionManager,
    private val sessionIdProvider: SessionIdProvider
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            // If a newer id is emitted while a round is still suspended in an update call,
            // collectLatest cancels that round and restarts from the first client with the newer
            // id.
            sessionIdProvider.sessionIdFlow().collectLatest { sessionId ->
                profileApiRxWrapper.updateSessionId(sessionId = sessionId)
                telemetryClient.updateSessionId(sessionId)
                iapApiClient.updateSessionId(sessionId = sessionId)
                epgManager.updateSessionId(sessionId = sessionId)
                authApiRxWrapper.setSessionId(sessionId = sessionId)
            }
        }
    }
}
