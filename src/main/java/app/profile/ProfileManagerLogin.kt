package app.profile

import app.startup6.SuspendTask
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class ProfileManagerLogin(private val profileManager: Single<*>) : SuspendTask {

    override suspend fun execute() {
        // Awaits the profile manager as a startup task.
        profileManager.await()
    }
}
