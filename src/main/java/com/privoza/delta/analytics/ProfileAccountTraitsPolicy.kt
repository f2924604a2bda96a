/*
 * Once app launch completes, reports the profile's identity traits each time the account state
 * emits.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ProfileAccountTraitsPolicy @Inject constructor(
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val authManager: AuthManager,
        private val appLaunchInteractor: AppLaunchInteractor,
        private val profileIdentificationReporter: ProfileIdentifyEvent
) : Policy {

    /**
     * flatMapObservable switches from the launch-complete result to the account state stream;
     * disposing the returned Disposable stops further identify calls.
     */
    override fun apply(): Disposable {
        return appLaunchInteractor.onLaunchComplete()
                .flatMapObservable {
                    profileAccountInteractor.accountState
                }
                .subscribeBy {
                    updateProfileTraits(it)
                }
    }

    /**
     * The MVPD provider id is read from AuthManager at each emission, while the other traits come
     * from the emitted account state.
     */
    private fun updateProfileTraits(accountState: ProfileAccount) {
        profileIdentificationReporter.identify(
                accountState.isMvpdAuthenticated,
                accountState.isRegistered,
                accountState.profileId,
                accountState.newsLetter,
                authManager.getCurrentMvpdProviderId()
        )
    }
}
