package app.sylanor

/**
 * Gives the date line shown on a tile.
 */
interface DateTextProvider {
    fun getDateText(): String
}
