/*
 * Builds a LogSession backed by LogWriter from the builder's settings and uses the session name as
 * the log file prefix. The builder's dispatcher must be set, or the !! throws.
 */
package app.session3

import app.logs.LogWriter
import logconfig.LogConfig.SessionBuilder
import logformat.LogFormats
import logging.LogSession

object SessionFactory {

    fun createSession(name: String, builder: SessionBuilder): LogSession {
        return LogWriter(
            application = builder.application,
            dispatcher = builder.dispatcher!!,
            prefix = name,
            maxLogFiles = builder.maxLogFiles,
            logInfoFormatter = LogFormats.formatterFor(builder.logFormat),
            rotationPeriod = builder.rotationPeriod,
            batchSize = builder.batchSize,
        )
    }
}
