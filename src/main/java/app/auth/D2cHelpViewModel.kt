/*
 * Fetches the help link once, as soon as the view model is constructed, and exposes the outcome as
 * LiveData of TermsResult. The repository call runs on the io scheduler and its result is observed
 * on the ui scheduler. The subscription is kept so that onCleared can dispose it before clearing
 * the repository.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.D2CScreenRepository
import app.content2.TermsResult
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.disposables.Disposable

/**
 * Manages the Help screen and the help link returned from the repository
 */
class D2cHelpViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the only subscription, so onCleared can stop a request that is still in flight.
     */
    private var disposable: Disposable? = null

    private val mutableHelpLinkState = MutableLiveData<TermsResult>()

    val helpLinkState :LiveData<TermsResult>
    get() = mutableHelpLinkState

    init {
        loadHelpLink()
    }

    private fun loadHelpLink() {
        // Observers first see TermsIdle on subscribe, then either the link result or a TermsError
        // wrapping the failure.
        disposable = d2cScreenRepository.helpLink()
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe{mutableHelpLinkState.value = TermsResult.TermsIdle}
                .doOnError{mutableHelpLinkState.value = TermsResult.TermsError(it)}
                .subscribe(
                        {mutableHelpLinkState.postValue(it)},
                        {mutableHelpLinkState.postValue(TermsResult.TermsError(it))}
                )
    }

    override fun onCleared() {
        // Disposing first means no result is delivered after the repository has been cleared.
        disposable?.dispose()
        d2cScreenRepository.clear()
        super.onCleared()
    }

    /**
     * [ViewModelProvider.NewInstanceFactory] for creating [D2cHelpViewModel] instances
     */
    class Factory (
            private val d2cScreenRepository: D2CScreenRepository,
            private val scheduler: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory(){

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return D2cHelpViewModel(d2cScreenRepository, scheduler) as T
        }
    }
}
