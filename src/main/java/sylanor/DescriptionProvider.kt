package sylanor

/**
 * Gives the description line of a promo or collection tile; the flag says whether the tile is
 * shown full screen (or with its title).
 */
interface DescriptionProvider {
    fun getPromoDescription(isFullScreen: Boolean): String?
}
