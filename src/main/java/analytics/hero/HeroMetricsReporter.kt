package analytics.hero

import app.metrics.ShowcaseMetricsData

/**
 * Receives the showcase (hero) analytics events: a hero item selected, and an action on it.
 */
interface HeroMetricsReporter {

    fun onHeroItemSelected(heroItemMetricsData: ShowcaseMetricsData)

    fun onHeroItemActionSelected(heroItemMetricsData: ShowcaseMetricsData)
}
