/*
 * Drives MVPD sign-in for onboarding by exposing the login status and the partner display name as
 * LiveData. Sign-in and profile lookups run through the repositories, and their results are
 * delivered on the UI scheduler. All subscriptions share one CompositeDisposable, so a sign-out or
 * clearing the view model cancels whatever is still pending. A failed sign-in reports an Error
 * status and then signs out of the provider.
 */
package com.briveria.foxnation.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.onboarding.provider.MvpdSignInRepository
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class MvpdLoginViewModel(
        private val schedulerProvider: SchedulerProvider,
        private val mvpdSignInRepository: MvpdSignInRepository,
        private val profileRepository: ProfileRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    private val authState by lazy { MutableLiveData<ProfileLoginStatus>() }

    private val mvpdPartnerName = MutableLiveData<String>()

    fun mvpdAuthState(): LiveData<ProfileLoginStatus> = authState

    fun mvpdId(): LiveData<String> = mvpdPartnerName

    fun loadAuthState(adobeUserMetaData: AdobeUserMetaData?) {
        // Loading is emitted before subscribing so observers can show progress. It is set with
        // value, so this method must be called on the main thread.
        authState.value = ProfileLoginStatus.Loading
        compositeDisposable.add(mvpdSignInRepository.signInWithMvpdProvider(adobeUserMetaData)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    authState.value = it
                }, {
                    Timber.e(it)
                    // When localizedMessage is null, the Error carries an empty message.
                    authState.value = ProfileLoginStatus.Error(it, it.localizedMessage ?: "")
                    signOutOfProvider()
                }))
    }

    fun signOutOfProvider() {
        // Clearing first disposes every other pending subscription, including a sign-in still in
        // flight. The container stays usable for the sign-out call added next.
        compositeDisposable.clear()
        compositeDisposable.add(profileRepository.signOutOfMvpdProvider()
                .observeOn(schedulerProvider.ui())
                .subscribe({}, { Timber.e(it) }))
    }

    fun fetchPartnerName() {
        compositeDisposable.add(profileRepository.getMvpdProvider()
                .observeOn(schedulerProvider.ui())
                .subscribe {
                    // The name is used when it is non-empty, then adobePassId, then an empty
                    // string. For example, name "" with id "x" shows "x", and a null provider
                    // shows "".
                    mvpdPartnerName.value = it?.name?.let { name ->
                        if (name.isNotEmpty()) {
                            name
                        } else {
                            null
                        }
                    } ?: it?.adobePassId ?: ""
                })
    }

    fun performPostMvpdLogin(adobeUserMetaData: AdobeUserMetaData?) {
        compositeDisposable.add(mvpdSignInRepository.loginPostMvpdSignIn(adobeUserMetaData)
                .subscribe({
                    // After the post-sign-in login completes, the auth state is reloaded with the
                    // same metadata, which emits Loading again.
                    loadAuthState(adobeUserMetaData)
                }, { Timber.e(it) }))
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
