/*
 * Starts a watchdog that logs main-thread stalls at debug level, and every invoke() call starts
 * another one.
 */
package com.privoza.delta.debug

import android.util.Log
import com.github.anrwatchdog.ANRWatchDog
import java.io.PrintWriter
import java.io.StringWriter

class AnrWatcher {
    operator fun invoke() {
        // 500 is the timeout in milliseconds, and only the main thread's stack is reported.
        ANRWatchDog(500).setReportMainThreadOnly().setANRListener { error ->
            val sw = StringWriter()
            // The stack trace is written into a string so it reaches Logcat as one message.
            error.printStackTrace(PrintWriter(sw))
            val detail = sw.toString()
            Log.d("ANRWatchDog ", detail)
        }.start()
    }
}
