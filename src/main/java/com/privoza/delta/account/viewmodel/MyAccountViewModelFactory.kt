/*
 * Builds MyAccountViewModel for a ViewModelProvider, keeping the constructor dependencies and
 * passing them on unchanged; the provider decides when create runs, and each call yields a new
 * instance sharing these same dependency objects.
 */
package com.privoza.delta.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.Observable
import io.reactivex.Single

class MyAccountViewModelFactory(
        private val profileManagerId: Observable<ProfileManagerId>,
        private val localyticsInstallId: Single<String>,
        private val schedulerProvider: SchedulerProvider,
        private val configurationAdapter: ConfigurationAdapter<out Single<HelpConfiguration>>,
        private val profileRepository: ProfileRepository,
        private val authManager: AuthManager
) : ViewModelProvider.Factory {

    /**
     * Whatever class is requested, a MyAccountViewModel is built and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MyAccountViewModel(
            profileManagerId,
            localyticsInstallId,
            schedulerProvider,
            configurationAdapter,
            profileRepository,
            authManager
    ) as T
}
