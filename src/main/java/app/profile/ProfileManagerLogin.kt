package app.profile

import app.startup6.SuspendTask
import lv0.v_2
import xz0.b

class ProfileManagerLogin(private val profileManager: v_2<*>) : SuspendTask {

    override suspend fun execute() {
        // Runs b() on the profile manager as a startup task.
        profileManager.b()
    }
}
