/*
 * Callback that delivers the plan view model the user selected.
 */
package com.privoza.delta.d2c.onboarding

import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel

interface PlanSelectionListener {
    fun onPlanSelected(selectedPlan: PlanViewModel)
}
