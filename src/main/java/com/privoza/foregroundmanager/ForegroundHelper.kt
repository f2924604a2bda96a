/*
 * Shares one ForegroundManager across the whole process through static members that Java can call.
 * registerLifecycleCallbacks must run first; until then the cold-start flag stays true and the
 * state observable emits nothing.
 */
package com.privoza.foregroundmanager

import android.app.Application
import io.reactivex.Observable

@Deprecated("Please, see ProcessLifecycleManager. Cold start functionality will be moved there eventually.")
class ForegroundHelper {

    companion object {

        private val foregroundManager: ForegroundManager = ForegroundManager()

        @JvmStatic
        fun registerLifecycleCallbacks(application: Application) {
            application.registerActivityLifecycleCallbacks(foregroundManager)
        }

        @JvmStatic
        fun getIsColdStart(): Boolean = foregroundManager.getIsColdStart()

        @JvmStatic
        val currentForegroundStateObservable: Observable<Boolean>
            get() = foregroundManager.currentForegroundStateObservable
    }
}
