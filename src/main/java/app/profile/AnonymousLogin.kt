package app.profile

import app.di5.Supplier
import logging.AppLogger
import app.network3.ProfileManager
import app.startup6.SuspendTask
import xz0.b

class AnonymousLogin(
    private val profileInteract: Supplier<ProfileAccountInteractor>,
    private val profileManager: Supplier<ProfileManager>
) : SuspendTask {
    override suspend fun execute() {
        // Anonymous login is attempted only when no session exists, so an existing login is never
        // replaced.
        if (!profileManager.get().isLoggedIn) {
            try {
                profileInteract.get().anonymousLogin().b()
            } catch (e: Exception) {
                AppLogger.logError(e, "Error logging in anonymously")
            }
        }
    }
}
