/*
 * Builds MvpdLoginViewModel from three dependencies for ViewModelProvider. create ignores
 * modelClass and returns that ViewModel cast to T, so the factory suits only requests for
 * MvpdLoginViewModel.
 */
package com.briveria.foxnation.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.onboarding.provider.MvpdSignInRepository

class MvpdLoginViewModelFactory(
        private val schedulerProvider: SchedulerProvider,
        private val mvpdSignInRepository: MvpdSignInRepository,
        private val profileRepository: ProfileRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MvpdLoginViewModel(schedulerProvider, mvpdSignInRepository, profileRepository) as T
    }
}
