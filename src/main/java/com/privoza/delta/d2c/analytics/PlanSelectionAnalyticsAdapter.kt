/*
 * Converts a plan selection view model into the analytics data model. The plan's SKU is used both
 * as the plan id and as the source of the package name. Price and duration fields are copied
 * across unchanged.
 */
package com.privoza.delta.d2c.analytics

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

/**
 * Holds no state, so one instance can be reused for any number of plans.
 */
class PlanSelectionAnalyticsAdapter {
    /**
     * The package name is derived from the plan's SKU; activation code defaults to empty and method to
     * UNKNOWN.
     */
    fun adapt(
        planViewModel: PlanViewModel,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) = PlanSelectionAnalyticsData(
        packageName = AnalyticsHelper.extractPackageNameFromSku(planViewModel.sku),
        planPrice = planViewModel.price,
        planDuration = planViewModel.planDuration,
        planDurationUnit = planViewModel.planDurationUnit,
        planId = planViewModel.sku,
        activationCode = activationCode,
        profileActivationMethod = profileActivationMethod
    )
}
