/*
 * Maps each level to an Android log priority; Assert and Silent sit above the platform constants,
 * and toPriority folds them back into that range.
 */
package logging

sealed class LogLevel(val value: Int) {
    object Trace : LogLevel(android.util.Log.VERBOSE)
    object Debug : LogLevel(android.util.Log.DEBUG)
    object Info : LogLevel(android.util.Log.INFO)
    object Warning : LogLevel(android.util.Log.WARN)
    object Error : LogLevel(android.util.Log.ERROR)
    object Fatal : LogLevel(android.util.Log.ASSERT)
    object Assert : LogLevel(8)
    object Silent : LogLevel(9)

    companion object {
        fun all(): Set<LogLevel> = setOf(LogLevel.Warning, LogLevel.Info, LogLevel.Debug, LogLevel.Error, LogLevel.Fatal, LogLevel.Trace, LogLevel.Assert, LogLevel.Silent)

        /**
         * Orders levels by value, so Debug compare Warning is negative (3 against 5).
         */
        infix fun LogLevel.compare(printTill: LogLevel) = value.compareTo(printTill.value)

        //normalize to Android log priority
        fun LogLevel.normalize() = when (this) {
            // Assert 8 becomes 7, while Silent 9 becomes 6, below Assert.
            Assert -> Fatal.value
            Silent -> Error.value
            else -> value
        }

        fun toPriority(level: LogLevel) = level.normalize()
    }
}
