/*
 * Installs a process-wide uncaught-exception handler that saves a report for each relevant crash
 * and then passes the exception on to whichever default handler was installed before it. enable()
 * first uploads stored reports when reporting is enabled. It then installs the handler only once,
 * and later calls just log a warning.
 */
package app.crashreporter

import android.util.Log
import crashreports.CrashLogger
import crashreports.CrashReport
import crashreports.CrashReports
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import sdk.Analytics2
import util.EventParamParser

class CrashHandler private constructor(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /**
     * The report is written to disk before delegating, so it exists before the previous handler
     * runs.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (CrashReports.isRelevantException(ex)) {
            CrashLogger.record(ex)
            CrashReport.Builder.build(ex, CrashReport.ReportType.CrashReport).save()
        }
        defaultHandler?.uncaughtException(thread, ex)
    }

    companion object {
        private val TAG: String? = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        /**
         * Synchronized so that two concurrent first calls can't both see instance as null and wrap
         * each other's handler.
         */
        @Synchronized
        fun enable() {
            if (Analytics2.isReportingEnabled())
                sendCrashReports()
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            instance = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            // Returning here skips both the upload and any deletion, so stored reports stay on
            // disk.
            if (EventParamParser.isRestricted()) return
            val reports = CrashReports.listCrashReportFiles()
                .map { CrashReport.Builder.load(it) }
                .filter { it.isValid() }
                .sortedWith { rpt1, rpt2 -> rpt1.compareTo(rpt2) }
            // at most the first five sorted reports are sent
            val jsonArray = JSONArray()
            for (index in 0 until min(reports.size, 5))
                jsonArray.put(reports[index])
            CrashReports.sendReports("crash_reports", jsonArray) { response ->
                try {
                    if (response.error == null) {
                        val json = response.jsonObject
                        if (json?.getBoolean("success") == true)
                            // Every valid loaded report is deleted, including any past the first
                            // five; with eight valid reports, five are sent and all eight are
                            // removed.
                            reports.forEach { it.delete() }
                    }
                } catch (ex: JSONException) {
                    // malformed response: the reports are kept
                }
            }
        }
    }
}
