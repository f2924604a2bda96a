/*
 * When stopped, records a verbose MVPD_SIGN_IN_EVENT with no attributes through the telemetry
 * provider; start does nothing.
 */
package app.tracking4

import telemetry.TelemetryProvider
import loglevel.LogLevel

class SignInTracker(
        private val provider: TelemetryProvider
) : TrackerComponent {

    override fun start() {
        // no op
    }

    override fun stop() {
        provider.recordEvent(LogLevel.VERBOSE, "app", "MVPD_SIGN_IN_EVENT", emptyMap<String, Any>())
    }
}
