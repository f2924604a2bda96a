package com.privoza.delta.profile.policy

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * After launch completes, logs in anonymously whenever the stored access token is expired (for
 * example once a logout has cleared it). A failed login is dropped; the next token change tries
 * again.
 */
class AnonymousLoginPolicy @Inject constructor(
        private val accessTokenInteractor: AccessTokenInteractor,
        private val profileInteractor: ProfileAccountInteractor,
        private val appLaunchInteractor: AppLaunchInteractor,
        private val dateProvider: DateProvider
) : Policy {

    override fun apply(): Disposable {
        return appLaunchInteractor.onLaunchComplete()
            .flatMapObservable { accessTokenInteractor.state }
            .filter { it.isAccessTokenExpired(dateProvider) }
            .flatMapCompletable { profileInteractor.loginAnonymously().ignoreElement().onErrorComplete() }
            .subscribe()
    }
}
