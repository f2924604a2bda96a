/*
 * Supplies ViewModelProvider with MvpdLoginViewModel instances, passing on six injected
 * dependencies unchanged.
 */
package com.privoza.delta.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions

@Suppress("UNCHECKED_CAST")
class MvpdLoginViewModelFactory(
    private val entitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulerProvider: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted. Every request gets a new MvpdLoginViewModel, cast to T
     * without a check, which is why the class suppresses UNCHECKED_CAST.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>)
            = MvpdLoginViewModel(entitlementOptions, tvEntitlementRepository, schedulerProvider, buildConfigProvider, featureFlagReader, authManager) as T
}
