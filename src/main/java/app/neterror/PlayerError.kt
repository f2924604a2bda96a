package app.neterror

/**
 * Base class for player errors; builds a readable description from an [EventError].
 */
abstract class PlayerError(
    val source: String?,
    val sourceIndex: Int?,
    val eventError: EventError,
    val pelvaRa: Boolean?,
) {
    /**
     * Each present field adds one newline-terminated line; null sub-code, messages and source are
     * skipped, so an error with only a code yields just the header and the code line.
     */
    fun buildDescription(): String {
        return buildString {
            // The header leads with " \n" so it starts on a fresh line when appended to a log
            // line; without PelvaRa it keeps a trailing space.
            append(" \n$errorCategory ${if (pelvaRa == true) "(PelvaRa)" else ""}\n")
            append("   Code: ${eventError.errorCode.value()} (${eventError.errorCode.description()})\n")
            eventError.errorMessage?.let { append("Message: $it\n") }
            eventError.subErrorCode?.let {
                append("SubCode: ${it.value()} (${it.description()})\n")
            }
            eventError.subErrorMessage?.let {
                append("Message: $it\n")
            }
            // sourceIndex is printed only when a source is present; an index without a source is
            // dropped.
            source?.let {
                append(" Source: $it ${if (sourceIndex != null) "($sourceIndex)" else ""}\n")
            }
        }
    }

    abstract val errorCategory: String

    /**
     * Defaults to retryable; subclasses narrow it.
     */
    open val isRetryable: Boolean
        get() = true

    companion object
}
