package app.sylanor

/**
 * Formats a tile's title line, followed by its description when withDescription is set.
 */
interface TitleFormatter {
    fun format(withDescription: Boolean): String
}
