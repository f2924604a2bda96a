package upload

import android.os.Looper

/**
 * Quits a [Looper] safely, so that messages already due on it are still processed.
 */
object LooperQuitter
{
    fun quit(looper : Looper)
    {
        // Unlike quit(), pending messages already due still run before the loop stops.
        looper.quitSafely()
    }
}
