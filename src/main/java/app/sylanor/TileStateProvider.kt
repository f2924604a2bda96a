package app.sylanor

/**
 * Builds the logo a tile shows: an image logo when one is available, otherwise a text logo.
 */
interface TileStateProvider {
    fun buildState(isSelected: Boolean): HeroLogo?
}
