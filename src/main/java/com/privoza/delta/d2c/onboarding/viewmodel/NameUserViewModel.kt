/*
 * Backs a name-entry screen by tracking first and last name input, loading the stored profile name
 * and saving an edited name. Each text change goes into a BehaviorSubject, and isNamesValid
 * combines the latest of both into one validity flag. Loaded and saved results go out through two
 * LiveData fields. All Rx work runs on the io scheduler and is observed on the ui scheduler, and
 * each subscription is held in one CompositeDisposable that onCleared clears.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileNameState
import com.privoza.delta.datamanager.UpdateProfileState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException

class NameUserViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private var firstName: BehaviorSubject<CharSequence> = BehaviorSubject.create()
    private var lastName: BehaviorSubject<CharSequence> = BehaviorSubject.create()
    /**
     * Shared by both name fields: once either field gets non-empty text, an empty value in either
     * field is reported as empty.
     */
    private var entryStarted = false

    private val _profileName = MutableLiveData<ProfileNameState>()
    private val _profileUpdateStatus = MutableLiveData<UpdateProfileState>()

    override fun onCleared() {
        // clear() disposes the current subscriptions but leaves the container usable for new ones.
        compositeDisposable.clear()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }

    val profileInfo: LiveData<ProfileNameState>
        get() = _profileName

    val updateProfileInfoStatus: LiveData<UpdateProfileState>
        get() = _profileUpdateStatus

    // Returns true when the field is empty after the user has started typing
    fun onUpdateFirstName(name: CharSequence) : Boolean {
        firstName.onNext(name)
        var empty = false
        if (name.isNotEmpty()) {
            entryStarted = true
        }
        if (name.isEmpty() && entryStarted) empty = true
        return empty
    }

    /**
     * Works like onUpdateFirstName for the last name; typing "A" then deleting it returns false,
     * then true.
     */
    fun onUpdateLastName(name: CharSequence) : Boolean {
        lastName.onNext(name)
        var empty = false
        if (name.isNotEmpty()) {
            entryStarted = true
        }
        if (name.isEmpty() && entryStarted) empty = true
        return empty
    }

    /**
     * combineLatest emits only after both subjects hold a value, so nothing arrives until each
     * field has been updated at least once; every later change re-emits.
     */
    fun isNamesValid(): Observable<Boolean> =
        Observable.combineLatest(firstName, lastName, BiFunction { firstName, lastName ->
            return@BiFunction firstName.isNotEmpty() && lastName.isNotEmpty()
        })

    fun getProfileFirstLastName() {
        compositeDisposable.add(d2cScreenRepository.getProfileLogin()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe( { state ->
                if (state is ProfileNameState.Success) {
                    // Routing loaded names through the update methods fills the subjects for
                    // isNamesValid and marks entry as started when either name is non-empty.
                    onUpdateFirstName(state.firstName)
                    onUpdateLastName(state.lastName)
                }
                // Every state that is not a stream error, Success or otherwise, is published as
                // received.
                _profileName.value = state
            }, {
                _profileName.value = ProfileNameState.Error(it)
            }))
    }

    fun updateProfileInfo(firstName: String, lastName: String) {
        val disposable = d2cScreenRepository.updateProfileUserName(firstName, lastName)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe {
                // After Loading, the result becomes Success for true, or an Error with a fixed
                // message for false.
                _profileUpdateStatus.value = UpdateProfileState.Loading
            }
            .subscribe({ isSuccessful ->
                if (isSuccessful) _profileUpdateStatus.value = UpdateProfileState.Success
                else _profileUpdateStatus.value = UpdateProfileState.Error(Throwable("Error updating profile"))
            },
                { error ->
                    _profileUpdateStatus.value =
                        UpdateProfileState.Error(error, if (error is HttpException) error.code() else 0)
                })
        compositeDisposable.add(disposable)
    }

    class Factory(private val d2cScreenRepository: D2CScreenRepository, private val scheduler: SchedulerProvider) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NameUserViewModel(d2cScreenRepository, scheduler) as T
        }
    }
}
