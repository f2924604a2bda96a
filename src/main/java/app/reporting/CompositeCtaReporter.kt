/*
 * Forwards each CTA report to every reporter in list order; the no-argument constructor reports to
 * Segment alone.
 */
package app.reporting

class CompositeCtaReporter(private val reporters: List<CtaReporter>) : CtaReporter {

    constructor() : this(listOf(SegmentCtaReporter()))

    override fun report(title: String, subtitle: String, buttonTitle: String, location: CtaReporter.CtaLocation) {
        reporters.forEach { it.report(title, subtitle, buttonTitle, location) }
    }
}
