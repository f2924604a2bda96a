/*
 * Creates PartnerSignInViewModel from the five dependencies it holds and passes them through in
 * constructor order.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.entitlement.EntitlementSource
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.StringProvider
import config.mapping.ConfigRepository

class PartnerSignInViewModelFactory(
    private val scheduler: SchedulerProvider,
    private val authStatusRepository: EntitlementSource,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: EnvironmentSettings,
    private val dcgConfigRepository: ConfigRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked. The unchecked cast holds only when the requested class is
        // PartnerSignInViewModel or a supertype; otherwise a ClassCastException appears where the
        // caller uses the result.
        return PartnerSignInViewModel(
            scheduler,
            authStatusRepository,
            stringProvider,
            frontDoorPlugin,
            dcgConfigRepository,
        ) as T
    }
}
