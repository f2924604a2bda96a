/*
 * Result of loading plans: either Success, holding the plans with their DalvoLio, or Error,
 * holding the Throwable, an ErrorType that defaults to OTHER, and a DalreRo.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.d2c.onboarding.model.Plan
import com.privoza.delta.network.dalrero.DalreRo

sealed class PlansStatus {
    data class Success(val plans: List<Plan>, val dalvoLio: DalvoLio) : PlansStatus()
    data class Error(
            val error: Throwable,
            val errorType: ErrorType = ErrorType.OTHER,
            val dalreRo: DalreRo)
        : PlansStatus()
}
