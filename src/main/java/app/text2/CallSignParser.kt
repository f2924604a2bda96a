package app.text2

val CallSign.isBlank: Boolean
    get() = this is CallSign.ChannelIdConstants

val CallSign.isFilled: Boolean
    get() = this is CallSign.Filled

/**
 * Null or "" gives ChannelIdConstants. Whitespace-only strings become Filled, not blank.
 */
fun String?.fromStringOrEmpty(): CallSign =
    when {
        this.isNullOrEmpty() -> CallSign.ChannelIdConstants
        else -> CallSign.Filled(sign = this)
    }

val CallSign.nullIfBlank: CallSign?
    get() = if (isBlank) {
        null
    } else {
        this
    }

/**
 * Reads a stored or received call sign; see [fromStringOrEmpty].
 */
object CallSignParser {
    fun parse(value: String?): CallSign = value.fromStringOrEmpty()
}

/**
 * The call sign's text, "" when blank, so [CallSignParser.parse] reads it back to an equal sign.
 */
fun CallSign.asString(): String = text
