/*
 * Loads the subscription status and the sign-up state through RxJava and exposes them to the
 * fragment as LiveData. Construction starts the subscription load at once. Its results are mapped
 * to a localized payment label or an error message with a status code. loadProfileAndLogo has to
 * be called separately to publish availability and the logo URL. All subscriptions go into one
 * CompositeDisposable, which is disposed in onCleared together with the repository.
 */
package gender

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import app.content2.D2CScreenRepository
import app.content2.DetailsState
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.error2.ErrorMessageProvider
import app.network.ResponseException
import app.resources13.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException

class SubscriptionViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val dalreRoHelper: ErrorMessageProvider,
    private val scheduler: SchedulerProvider,
    private val stringsProvider: StringProvider,
    private val profileRepository: AuthService,
    private val authManager: AuthManager
) : ViewModel() {

    private val _stateLiveData = MutableLiveData<DetailsState>()
    val stateLiveData: LiveData<DetailsState>
        get() = _stateLiveData

    private val _logoUrlLiveData by lazy { MutableLiveData<String>() }
    val mvpdLogoUrlLiveData: LiveData<String>
        get() = _logoUrlLiveData

    private val _mvpdAvailableLiveData by lazy { MutableLiveData<Boolean>() }
    val mvpdAvailableLiveData: LiveData<Boolean>
        get() = _mvpdAvailableLiveData

    private val disposables = CompositeDisposable()

    init {
        loadSubscriptions()
    }

    /**
     * An empty provider URL yields "", which the fragment treats as no logo.
     */
    private fun buildLogoUrl(providerUrl: String, imageHeight: Int): String {
        if (providerUrl.isEmpty()) {
            return ""
        }
        return ImageUrl.fixedHeight(providerUrl, imageHeight).asWebP().url
    }

    /**
     * Status codes come from either exception type; any other throwable reports 0.
     */
    private fun getErrorCode(e: Throwable) = when (e) {
        is ResponseException -> e.statusCode
        is HttpException -> e.code()
        else -> 0
    }

    private fun buildErrorMessage(e: Throwable): String {
        val code = getErrorCode(e)
        return dalreRoHelper.buildError("A011-3", code).message
    }

    private fun loadSubscriptions() {
        disposables.add(
            d2cScreenRepository.subscriptions.subscribeOn(scheduler.io())
                .doOnSubscribe { _stateLiveData.value = DetailsState.Loading }
                .observeOn(scheduler.ui())
                .subscribe(
                    { state ->
                        if (state is DetailsState.Success) {
                            // The payment type selects the localized label shown to the subscriber
                            val managePaymentString =
                                stringsProvider.getString(String.format("iap_subscriber_%s", state.managePaymentString))
                            // A missing or empty label becomes an error whose message is built
                            // without a status code.
                            if (managePaymentString != null && managePaymentString.isNotEmpty()) {
                                _stateLiveData.value = DetailsState.Success(managePaymentString)
                            } else {
                                _stateLiveData.value = DetailsState.Error(
                                    Throwable("Payment type is empty"),
                                    dalreRoHelper.buildError("A011-3").message
                                )
                            }
                        } else if (state is DetailsState.Loading) {
                            _stateLiveData.value = state
                        } else if (state is DetailsState.Error) {
                            // Repository errors keep their throwable but get a message built from
                            // its status code.
                            _stateLiveData.value = DetailsState.Error(state.error, buildErrorMessage(state.error))
                        }
                    },
                    { e ->
                        _stateLiveData.value = DetailsState.Error(e, buildErrorMessage(e))
                    }
                )
        )
    }

    fun loadMvpdLogoUrl(height: Int) {
        // A null provider logo URL becomes "", so no image URL is built.
        val providerUrl = authManager.providerLogoUrl ?: ""
        _logoUrlLiveData.value = buildLogoUrl(providerUrl, height)
    }

    fun loadProfileAndLogo(height: Int) {
        disposables.add(
            profileRepository.observeSignUpState()
                .observeOn(scheduler.ui())
                .subscribe { isSignedUp -> _mvpdAvailableLiveData.value = isSignedUp })
        loadMvpdLogoUrl(height)
    }

    override fun onCleared() {
        // Disposing first stops callbacks before the repository is cleared.
        disposables.dispose()
        d2cScreenRepository.clear()
        super.onCleared()
    }

    class ViewModelFactory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider,
        private val dalreRoHelper: ErrorMessageProvider,
        private val stringsProvider: StringProvider,
        private val profileRepository: AuthService,
        private val authManager: AuthManager
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Arguments are reordered here because the view model takes dalreRoHelper before
         * scheduler. The cast assumes modelClass is SubscriptionViewModel, since that is the only
         * type it builds.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SubscriptionViewModel(
                d2cScreenRepository,
                dalreRoHelper,
                scheduler,
                stringsProvider, profileRepository, authManager
            ) as T
        }
    }
}
