package mapping

/**
 * Gives the value for a placeholder name (without its braces) when error texts are filled in.
 */
interface BaseEvent {
    fun map(param: String): String
}
