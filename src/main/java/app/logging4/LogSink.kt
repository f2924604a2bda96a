/*
 * One call per message; tag and throwable may be null.
 */
package app.logging4

interface LogSink {
    fun log(logLevel: LogLevel, message: String, tag: String?, throwable: Throwable?)
}
