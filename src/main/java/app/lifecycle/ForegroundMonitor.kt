/*
 * Keeps one shared ForegroundCallbacks instance for the process. register installs it on the given
 * Application through a private Installer, and getCallbacks returns that same instance.
 */
package app.lifecycle

import android.app.Application

object ForegroundMonitor {

    private val installer = Installer()
    private val callbacks = ForegroundCallbacks()

    @JvmStatic
    fun getCallbacks(): ForegroundCallbacks {
        return callbacks
    }

    @JvmStatic
    fun register(application: Application) {
        installer.register(application)
    }

    private class Installer {
        fun register(application: Application) {
            application.registerActivityLifecycleCallbacks(
                getCallbacks()
            )
        }
    }
}
