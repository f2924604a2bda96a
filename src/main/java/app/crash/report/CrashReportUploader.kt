/*
 * Uploads stored crash reports and starts ReportScheduler. start takes effect at most once per
 * process and uploads right away only when automatic logging is enabled. uploadReports loads the
 * report files, keeps the valid ones, sorts them, sends up to five as a JSON array under
 * "anr_reports" and clears the reports when the response shows success. Each entry point does
 * nothing when CrashReporter ignores this class, and any other Throwable is passed to
 * CrashReporter.report.
 */
package app.crash.report

import analytics.Analytics2
import analytics.ApiResponse
import crashreports.CrashReport
import crashreports.CrashReports
import app.crash.CrashReporter
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import params.EventParamParser

object CrashReportUploader {
    private val started = java.util.concurrent.atomic.AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (!CrashReporter.isIgnored(CrashReportUploader::class.java)) try {
            // getAndSet returns the previous value, so a second call returns here. The flag is set
            // before uploading, so start does not run again even if the upload throws.
            if (started.getAndSet(true)) {
                return
            }
            if (Analytics2.isAutoLogEnabled()) {
                uploadReports()
            }
            ReportScheduler.start()
        } catch (t: Throwable) {
            CrashReporter.report(t, CrashReportUploader::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (!CrashReporter.isIgnored(CrashReportUploader::class.java)) try {
            if (EventParamParser.isUploadRestricted()) {
                return
            }
            // The sort uses CrashReport.compareTo, and this order decides which reports are sent.
            // With eight valid reports, indexes 0 to 4 are sent.
            val reports = CrashReports.listReportFiles()
                .map { CrashReport.Builder.load(it) }
                .filter { it.isValid() }
                .sortedWith { reportLhs, reportRhs -> reportLhs.compareTo(reportRhs) }

            // At most five reports are sent, but every valid report is cleared on success
            val reportArray = JSONArray()
            for (index in 0 until min(reports.size, 5)) {
                reportArray.put(reports[index])
            }
            CrashReports.sendReports("anr_reports", reportArray) { response ->
                handleUploadResponse(reports, response)
            }
        } catch (t: Throwable) {
            CrashReporter.report(t, CrashReportUploader::class.java)
        }
    }

    private fun handleUploadResponse(reports: List<CrashReport>, response: ApiResponse) {
        if (!CrashReporter.isIgnored(CrashReportUploader::class.java)) try {
            // If the JSON object is null, the comparison is not true and the reports are kept.
            // getBoolean throws JSONException when "success" is missing or not a boolean; that
            // exception is caught below and the reports are also kept.
            if (response.getError() == null && response.getJsonObject()?.getBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        } catch (e: JSONException) {
            // No-op
        } catch (t: Throwable) {
            CrashReporter.report(t, CrashReportUploader::class.java)
        }
    }
}
