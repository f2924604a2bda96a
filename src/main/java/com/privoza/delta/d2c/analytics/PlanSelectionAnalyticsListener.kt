/*
 * Lets a screen supply its current plan selection analytics data, or null when there is none.
 */
package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData

interface PlanSelectionAnalyticsListener {
    fun getPlanSelectionAnalyticsData(): PlanSelectionAnalyticsData?
}
