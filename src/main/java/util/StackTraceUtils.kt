package util

object StackTraceUtils {

    /**
     * The frames of [throwable]'s own stack trace, one a line; its causes are left out.
     */
    @JvmStatic
    fun toStackTraceString(throwable: Throwable): String =
        throwable.stackTrace.joinToString("\n")
}
