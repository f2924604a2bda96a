package ui.drawable

import android.os.Handler
import android.os.Looper

/**
 * Used to run handler callbacks on the main thread.
 */
internal object MainThreadHandler {
    /**
     * NONE uses no locking; concurrent first access may create more than one Handler.
     */
    val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
}
