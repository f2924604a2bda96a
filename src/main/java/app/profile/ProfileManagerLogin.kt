package app.profile

import app.startup6.SuspendTask
import io.reactivex.Single
import xz0.b

class ProfileManagerLogin(private val profileManager: Single<*>) : SuspendTask {

    override suspend fun execute() {
        // Runs b() on the profile manager as a startup task.
        profileManager.b()
    }
}
