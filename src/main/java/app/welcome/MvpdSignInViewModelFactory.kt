/*
 * Builds MvpdSignInViewModel instances from the scheduler, provider service and auth service given
 * to the constructor.
 */
package app.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.onboarding.ui.ProviderService2

class MvpdSignInViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val mvpdSignInRepository: ProviderService2,
    private val profileRepository: AuthService
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored; every request returns a new MvpdSignInViewModel cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MvpdSignInViewModel(
            schedulerProvider,
            mvpdSignInRepository,
            profileRepository
        ) as T

}
