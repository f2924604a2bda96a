/*
 * Builds ProfileViewModel instances for ViewModelProvider from dependencies supplied once, when
 * the factory is constructed.
 */
package app.profile4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.configuration.HelpConfigurationAdapter
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.Observable
import io.reactivex.Single
import com.privoza.delta.network.ProfileManager

/**
 * Each constructor argument is passed unchanged to the view model, in the same order.
 */
class ProfileViewModelFactory constructor(
    private val profileManagerId: Observable<ProfileManagerId>,
    private val schedulerProvider: SchedulerProvider,
    private val configurationAdapter: HelpConfigurationAdapter,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val localyticsInstallId: Single<String>
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is never checked: every call returns a new ProfileViewModel sharing the same
     * dependencies, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(
            profileManagerId,
            schedulerProvider,
            configurationAdapter,
            profileRepository,
            authManager,
            profileManager,
            localyticsInstallId
        ) as T
    }

}
