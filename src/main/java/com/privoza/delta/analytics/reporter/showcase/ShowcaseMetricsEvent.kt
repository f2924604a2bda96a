/*
 * Contract for reporting hero item selections on the showcase page.
 */
package com.privoza.delta.analytics.reporter.showcase

import com.privoza.delta.analytics.model.ShowcaseMetricsData

interface ShowcaseMetricsEvent {
    fun trackHeroItemSelectAction(heroItemMetricsData: ShowcaseMetricsData)
}
