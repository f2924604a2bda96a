/*
 * Runs through androidx.startup to create the app's SessionController: it initializes
 * AppContextHolder with the context, gets and starts the controller, then schedules stats tracking
 * on a new background thread before returning the controller as this initializer's result.
 */
package com.briridor.common

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import app.backplane.store.AppContextHolder
import com.briridor.common.comms.RequestWorker
import com.briridor.common.utility.Logger2
import app.session.SessionController

internal class AppStartupInitializer : Initializer<SessionController> {

    /**
     * androidx.startup runs WorkManagerInitializer before this create() is called.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(WorkManagerInitializer::class.java)

    override fun create(context: Context): SessionController {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("AppInitializer#create()")
        }

        AppContextHolder.getInstance(context)

        return SessionController.getOrCreateInstance(context)
            .also { it.start() }
            .also {
                Thread {
                    RequestWorker.scheduleStatsTrackingSoon(context)
                }.start()
            }
    }
}
