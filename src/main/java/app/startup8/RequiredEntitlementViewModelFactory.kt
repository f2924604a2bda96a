/*
 * Supplies RequiredEntitlementViewModel to the lifecycle ViewModelProvider, holding the six
 * dependencies the view model's constructor needs and passing them through unchanged.
 */
package app.startup8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources13.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions

class RequiredEntitlementViewModelFactory(
    private val entitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulerProvider: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ViewModelProvider.Factory {

    /**
     * Builds a new view model on every call without reading modelClass; the result is cast to T
     * unchecked, which the suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RequiredEntitlementViewModel(
            entitlementOptions,
            tvEntitlementRepository,
            schedulerProvider,
            buildConfigProvider,
            featureFlagReader,
            authManager
        ) as T
    }
}
