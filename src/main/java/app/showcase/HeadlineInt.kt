package app.showcase

import app.sylanor.HeroLogo

/**
 * Shows a showcase headline ([HeroLogo]) in a showcase view holder.
 */
interface HeadlineInt {

    fun bind(headline: HeroLogo)
}
