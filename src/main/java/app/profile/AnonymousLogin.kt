/*
 * Startup task that awaits an anonymous login only when the profile manager reports that no one is
 * logged in. Any exception from that login is logged, not rethrown, so execute returns normally.
 */
package app.profile

import app.di5.Supplier
import logging.AppLogger
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import app.startup6.SuspendTask
import kotlinx.coroutines.rx2.await

class AnonymousLogin(
    private val profileInteract: Supplier<ProfileAccountInteractor>,
    private val profileManager: Supplier<ProfileManager>
) : SuspendTask {
    override suspend fun execute() {
        if (!profileManager.get().isLoggedIn()) {
            try {
                profileInteract.get().loginAnonymously().await()
            } catch (e: Exception) {
                AppLogger.logError(e, "Error logging in anonymously")
            }
        }
    }
}
