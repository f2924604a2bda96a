package app.sylanor

/**
 * Gives a tile's event name, the live one when live is set.
 */
interface TitleProvider {
    fun getEventName(live: Boolean): String
}
