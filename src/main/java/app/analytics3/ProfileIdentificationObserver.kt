package app.analytics3

import app.analytics.tracking.ProfileIdentificationReporter
import app.di5.Supplier
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import app.resources13.AuthManager
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * [ScopeConfigurer] that reports user identification for each emission on
 * [ProfileAccountInteractor.accountUpdates].
 *
 * @param profileAccountInteractor source of [ProfileAccount] updates.
 * @param authManager source of the current auth provider id (passed through to the reporter).
 * @param profileIdentificationReporter sends the identification.
 * @param dispatcher dispatchers used for collection.
 */
class ProfileIdentificationObserver(
    private val profileAccountInteractor: Supplier<ProfileAccountInteractor>,
    private val authManager: Supplier<AuthManager>,
    private val profileIdentificationReporter: Supplier<ProfileIdentificationReporter>,
    private val dispatcher: Supplier<CoroutineDispatchers>
) : ScopeConfigurer {

    /**
     * Collection lives as long as the configured scope; cancelling that scope stops reporting.
     */
    override fun CoroutineScope.apply() {
        launch(dispatcher.get().defaultDispatcher) { collectAccountUpdates() }
    }

    suspend fun collectAccountUpdates() {
        // collectLatest cancels a previous report still running when a new account arrives, though
        // the current report call does not suspend.
        profileAccountInteractor.get().accountUpdates().asFlow().collectLatest {
            reportIdentification(it)
        }
    }

    /**
     * Reports the latest [account] together with the current auth provider id.
     */
    private fun reportIdentification(account: ProfileAccount) {
        // The auth provider id is read at report time, not taken from the account, so it reflects
        // the auth state when each update is handled.
        profileIdentificationReporter.get().report(
            accountId = account.accountId,
            profileId = account.profileId,
            email = account.email,
            deviceId = account.deviceId,
            authProviderId = authManager.get().providerId
        )
    }
}
