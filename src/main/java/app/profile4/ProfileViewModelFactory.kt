package app.profile4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import app.config5.ConfigurationAdapter
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.resources13.AuthManager
import campaign.CampaignTracker
import io.reactivex.Observable
import io.reactivex.Single
import app.network3.ProfileManager
import javax.inject.Provider

class ProfileViewModelFactory constructor(
    private val profileManagerId: Observable<ProfileManagerId>,
    private val schedulerProvider: SchedulerProvider,
    private val configurationAdapter: ConfigurationAdapter,
    private val profileRepository: AuthService,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val foxCampaign: Provider<CampaignTracker>
) :
    ViewModelProvider.Factory {
    /**
     * The cast is unchecked because a ProfileViewModel is returned whatever modelClass is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every dependency is passed through unchanged, so each created model shares the instances
        // held by this factory.
        return ProfileViewModel(
            profileManagerId,
            schedulerProvider,
            configurationAdapter,
            profileRepository,
            authManager,
            profileManager,
            foxCampaign
        ) as T
    }

}
