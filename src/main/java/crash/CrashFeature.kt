/*
 * Installs a CrashHandler when the feature is registered. When the feature is stopped, it puts
 * back the default uncaught-exception handler that was in place before registration. The started
 * flag records which of the two calls happened last.
 */
package crash

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import sdk.Feature
import sdk.SdkCore

class CrashFeature(private val sdkCore: SdkCore) : Feature {

    override val name = "crash"

    private val started = AtomicBoolean(false)

    /**
     * Captured at construction and again in installHandler, so onStop restores whatever was the
     * default just before the latest registration.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    private fun restoreUncaughtHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    private fun installHandler(context: Context) {
        // Read before CrashHandler.install, so the handler seen at registration is the one onStop
        // restores.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        CrashHandler(
            sdkCore,
            context
        ).install()
    }

    companion object {}

    override fun onRegister(appContext: Context) {
        installHandler(appContext)
        started.set(true)
    }

    override fun onStop() {
        restoreUncaughtHandler()
        started.set(false)
    }

}
