/*
 * Passes each hero callback to a Segment reporter and then to the supplied reporter, in that
 * order, so one call reaches both analytics backends.
 */
package analytics.hero

import app.analytics.SegmentWrapper
import app.di5.Supplier
import app.metrics.ShowcaseMetricsData

class CompositeHeroReporter(private val adobeShowcaseMetricsReporter: Supplier<HeroMetricsReporter>,
                            private val segmentWrapper: Supplier<SegmentWrapper>) : HeroMetricsReporter {

    /**
     * Built on first use, so both suppliers are resolved then, once; later callbacks reuse the
     * same two reporters.
     */
    private val reporters: List<HeroMetricsReporter> by lazy {
        listOf(SegmentHeroReporter(segmentWrapper.get()), adobeShowcaseMetricsReporter.get())
    }

    override fun onHeroItemSelected(heroItemMetricsData: ShowcaseMetricsData) {
        reporters.forEach { it.onHeroItemSelected(heroItemMetricsData) }
    }

    override fun onHeroItemActionSelected(heroItemMetricsData: ShowcaseMetricsData) {
        reporters.forEach { it.onHeroItemActionSelected(heroItemMetricsData) }
    }
}
