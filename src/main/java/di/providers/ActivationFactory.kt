/*
 * Turns a chosen plan, an activation code and the activation method into the analytics record for
 * plan selection.
 */
package di.providers

import app.analytics3.AnalyticsTracker
import app.auth.ProductPlan
import app.metrics.PlanSelectionAnalyticsData
import app.metrics.ScreenType2

class ActivationFactory {
    fun createActivationProfile(
        planViewModel: ProductPlan,
        activationCode: String,
        profileActivationMethod: ScreenType2
    ): PlanSelectionAnalyticsData {
        // The SKU is passed twice: once through AnalyticsTracker.afterLastDot and once unchanged.
        return PlanSelectionAnalyticsData(
            AnalyticsTracker.afterLastDot(planViewModel.getSku()),
            planViewModel.getPrice(),
            planViewModel.getPlanDuration(),
            planViewModel.getPlanDurationUnit(),
            planViewModel.getSku(),
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
    }
}
