package app.showcase

import app.sylanor.HeroLogo

/**
 * Shows a showcase headline, either as text or as a logo image.
 */
interface HeadlineBinder {

  fun bind(headline: HeroLogo)
}
