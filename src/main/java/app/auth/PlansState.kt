/*
 * Holds one of two outcomes: Success carries the converted ProductPlan list with its DalvoLio, and
 * Error carries a private Throwable, an ErrorOrigin and a DalreRo.
 */
package app.auth

import com.privoza.delta.network.dalrero.DalreRo
import app.metrics.ErrorOrigin
import com.privoza.delta.configuration.models.DalvoLio

sealed class PlansState {
    data class Success(val plans: List<ProductPlan>, val dalvoLio: DalvoLio) : PlansState()
    data class Error(
        private val error: Throwable,
        val errorType: ErrorOrigin,
        val dalreRo: DalreRo
    ) : PlansState()
}
