package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

class PlanSelectionAnalyticsAdapter {
    /**
     * Company is derived from the plan's SKU; activation code defaults to empty and method to
     * UNKNOWN.
     */
    fun adapt(
        planViewModel: PlanViewModel,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) = PlanSelectionAnalyticsData(
        company = AnalyticsHelper.extractPackageNameFromSku(planViewModel.sku),
        price = planViewModel.price,
        duration = planViewModel.planDuration,
        durationUnit = planViewModel.planDurationUnit,
        sku = planViewModel.sku,
        activationCode = activationCode,
        profileActivationMethod = profileActivationMethod
    )
}
