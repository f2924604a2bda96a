/*
 * Bundles a code with optional name and time values and hands itself to its own new LicenseError
 * tracker.
 */
package app.download

import app.status.LicenseStatus

class TimedRecord(
    val code: Int = -1,
    private val name: String? = null,
    private val startTime: Long = -1,
    private val endTime: Long = -1
) {
    val tracker = LicenseStatus.LicenseError()
    /**
     * tracker is declared above init, so it already exists when setCode runs.
     */
    init {
        tracker.setCode(this)
    }
}
