/*
 * Sends each log call to exactly one of two wrapped loggers, chosen by level alone, and keeps no
 * state beyond the values given to its constructor.
 */
package log.filter

import logging.LogLevel
import logging.Logger as LogWriter

/**
 * 指定したレベル（[printables]）のログだけを [logPrinter] に、
 * それ以外のレベルのログを [logWriter] に渡す [LogWriter]
 */
class LevelRoutingLogger(
    private val printables: Set<LogLevel>,
    private val logWriter: LogWriter,
    private val logPrinter: LogWriter
) : LogWriter {
    /**
     * The args are passed on with the spread operator so the chosen logger gets the same separate
     * arguments, not one nested array. An empty printables set sends every call to logWriter.
     */
    override fun log(
        level: LogLevel,
        throwable: Throwable?,
        tag: String?,
        message: String?,
        vararg args: Any?
    ) {
        // 出力するレベルかどうか判定
        when(level) {
            in printables -> {
                // logPrinterへのlog
                logPrinter.log(level, throwable, tag, message, *args)
            }
            else -> {
                // logWriterへのlog
                logWriter.log(level, throwable, tag, message, *args)
            }
        }
    }
}
