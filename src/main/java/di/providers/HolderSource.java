/*
 * Declares a single getter supplying the PlanSelectionAnalyticsData held by an implementer.
 */
package di.providers;

import app.metrics.PlanSelectionAnalyticsData;

public interface HolderSource {
    PlanSelectionAnalyticsData getSource();
}
