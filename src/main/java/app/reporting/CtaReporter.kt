package app.reporting

/**
 * Reports a purchase CTA click with the texts shown and where the CTA sat.
 */
interface CtaReporter {
    enum class CtaLocation(private val value: String) {
        HERO("hero cta button"),
        PINNED("pinned bar");

        fun label(): String = value
    }

    fun report(title: String, subtitle: String, buttonTitle: String, location: CtaLocation)
}
