/*
 * Loads the user's profile, mirrors the first and last name into two BehaviorSubjects, and submits
 * name updates, exposing profile and update outcomes as LiveData. Both text changes from the
 * screen and loaded profile values go through onFirstNameChanged and onLastNameChanged. These
 * handlers feed combineNameValidity and track whether the user has typed. Repository calls run on
 * the io scheduler and are observed on ui. They are collected in one CompositeDisposable, which
 * onCleared clears before clearing the repository.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.D2CScreenRepository
import app.content2.DataState
import app.content2.HttpResult
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import retrofit2.HttpException

class ProfileViewModel(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider
) : ViewModel(){

    private val disposables = CompositeDisposable()
    /**
     * Becomes true after the first non-empty name from either field and is never reset, so any
     * later empty value is reported as cleared input.
     */
    private var hasInput = false

    private val profileState = MutableLiveData<DataState>()

    private val updateState = MutableLiveData<HttpResult>()

    private var firstNameSubject = io.reactivex.subjects.BehaviorSubject.create<CharSequence>()
    private var lastNameSubject = io.reactivex.subjects.BehaviorSubject.create<CharSequence>()

    val profile: LiveData<DataState>
        get() = profileState

    val updateResult: LiveData<HttpResult>
        get() = updateState

    /**
     * Emits nothing until both subjects hold a value, then emits true only while both names are
     * non-empty; for example, "Ann" and "" gives false.
     */
    fun combineNameValidity(): Observable<Boolean> = Observable.combineLatest(
            firstNameSubject,
            lastNameSubject,
            BiFunction { first: CharSequence, last: CharSequence -> first.isNotEmpty() && last.isNotEmpty() }
    )

    fun loadProfile() {
        disposables.add(d2cScreenRepository.profile()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                {it0 ->
                    if (it0 is DataState.Loaded) {
                        // Pushing the loaded names through the change handlers seeds the validity
                        // stream and, for non-empty names, sets hasInput.
                        onFirstNameChanged(it0.firstName)
                        onLastNameChanged(it0.lastName)
                    }

                    profileState.value = it0
                },
                        {profileState.value = DataState.Error(it)}))

    }

    /**
     * Returns true only when this name is empty after some earlier non-empty input. Typing "A" and
     * then clearing it returns true, while an empty value before any input returns false.
     */
    fun onFirstNameChanged(name: CharSequence): Boolean {
        firstNameSubject.onNext(name)
        if (name.isNotEmpty()) {
            // User has entered a character; this can be used to determine whether or
            // not we should notify him of invalidity if both fields are empty.
            hasInput = true
        }
        // True when the user cleared the text after having typed
        return name.isEmpty() && hasInput
    }

    fun onLastNameChanged(name: CharSequence): Boolean {
        lastNameSubject.onNext(name)
        if (name.isNotEmpty()) {
            // User has entered a character; this can be used to determine whether or
            // not we should notify him of invalidity if both fields are empty.
            hasInput = true
        }
        // True when the user cleared the text after having typed
        return name.isEmpty() && hasInput
    }

    fun updateProfile(firstName: String, lastName: String) {
        disposables.add(d2cScreenRepository.updateProfile(firstName, lastName)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe{updateState.value = HttpResult.HttpIdle}
                .subscribe(
                {it0 ->
                    if (it0) {

                        // A true response maps to HttpPending and false maps to HttpError with a
                        // fixed message. A thrown error keeps its HTTP status code, or 0 when it
                        // is not an HttpException.
                        updateState.value = HttpResult.HttpPending
                    } else
                        updateState.value = HttpResult.HttpError(Throwable("Error updating profile"))
                },
                        {updateState.value = HttpResult.HttpError(it, (it as? HttpException)?.code() ?: 0)}
                ))
    }

    override fun onCleared() {
        disposables.clear()
        d2cScreenRepository.clear()
        super.onCleared()
    }

    /**
     * Factory for creating [ProfileViewModel] instances
     */
    class Factory (
            private val d2cScreenRepository: D2CScreenRepository,
            private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Builds a ProfileViewModel from the injected dependencies, whatever modelClass is
            // requested.
            return ProfileViewModel(d2cScreenRepository, scheduler) as T
        }
    }
}
