package app.sylanor

/**
 * Gives the headline a promo shows in place of its title, if any.
 */
interface HeadlineProvider {
    val alternativeHeadline: String?
}
