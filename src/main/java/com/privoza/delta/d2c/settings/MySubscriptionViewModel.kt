/*
 * Loads the subscriber's payment method once, at construction, and publishes it as Loading,
 * Success or Error states for a settings screen. A Success result is turned into display text by
 * looking up a string tag built from its manage payment string. A missing text or a failure
 * becomes an Error whose message comes from dalreRoHelper under "A011-3", using an HTTP or
 * response code where there is one. Separately, loadSsoData publishes the MVPD SSO sign-in flag
 * and a sized WebP logo URL. All subscriptions share one CompositeDisposable, which onCleared
 * clears before tearing down the repository.
 */
package com.privoza.delta.d2c.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.PaymentMethodStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.dalrero.DalreRoHelper

import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class MySubscriptionViewModel(
    private val d2cScreenRepository: D2CScreenRepository,
    private val dalreRoHelper: DalreRoHelper,
    private val scheduler: SchedulerProvider,
    private val stringsProvider: StringProvider,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager
) : ViewModel() {

    /**
     * Backing state for paymentMethodStatus; observers only ever see the read-only view.
     */
    private val mutablePaymentMethodStatus: MutableLiveData<PaymentMethodStatus> = MutableLiveData()

    val paymentMethodStatus: LiveData<PaymentMethodStatus>
        get() = mutablePaymentMethodStatus

    private val mvpdLogoUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val mvpdSsoSignedIn: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun mvpdLogoUrl(): LiveData<String> = mvpdLogoUrl

    fun mvpdSsoSignedIn(): LiveData<Boolean> = mvpdSsoSignedIn

    private val compositeDisposable = CompositeDisposable()

    init {
        getSubscriptionPaymentMethod()
    }

    private fun getSubscriptionPaymentMethod() {
        compositeDisposable.add(
            d2cScreenRepository.findPaymentMethod()
                .subscribeOn(scheduler.io())
                .doOnSubscribe { mutablePaymentMethodStatus.value = PaymentMethodStatus.Loading }
                .observeOn(scheduler.ui())
                .subscribe({ payment ->
                    if (payment is PaymentMethodStatus.Success) {
                        // For example, a managePaymentString of "google" yields the tag
                        // "iap_subscriber_google", which stringsProvider resolves to display text.
                        val stringTag = String.format(
                                "iap_subscriber_%s",
                                payment.managePaymentString
                        )
                        val paymentType = stringsProvider.getString(stringTag)

                        // A null or empty lookup is treated as a failure, so the screen shows the
                        // generic "A011-3" dialog body instead of a blank payment type.
                        if (!paymentType.isNullOrEmpty()) {
                            mutablePaymentMethodStatus.value = PaymentMethodStatus.Success(
                                    paymentType
                            )
                        } else {
                            val onScreenMessageError = dalreRoHelper.getDalreRo("A011-3").dialogBody
                            mutablePaymentMethodStatus.value = PaymentMethodStatus.Error(Throwable("Payment type is empty"), onScreenMessageError)
                        }
                    } else if (payment is PaymentMethodStatus.Loading) {
                        // A Loading emitted by the repository is forwarded unchanged.
                        mutablePaymentMethodStatus.value = payment
                    } else if (payment is PaymentMethodStatus.Error) {
                        // Repository-reported errors keep their throwable but gain a display
                        // message derived from its code.
                        mutablePaymentMethodStatus.value = PaymentMethodStatus.Error(payment.error, getErrorMessageWithErrorCode(payment.error))
                    }
                }, { throwable ->
                    val onScreenMessageError = getErrorMessageWithErrorCode(throwable)
                    // Stream failures, as opposed to emitted Error values, go through the same
                    // code-to-message path.
                    mutablePaymentMethodStatus.value = PaymentMethodStatus.Error(throwable, onScreenMessageError)
                })
        )
    }

    /**
     * Passes the extracted code with the fixed "A011-3" key, so the returned dialog body can vary
     * per code; only the body is kept.
     */
    private fun getErrorMessageWithErrorCode(error: Throwable): String {
        val dalreRoMessage = dalreRoHelper.getDalreRo(
            "A011-3",
            getErrorCode(error)
        )
        return dalreRoMessage.dialogBody
    }

    /**
     * For example, an HttpException with status 503 yields 503, and any other throwable yields 0.
     */
    private fun getErrorCode(throwable: Throwable): Int {
        return when (throwable) {
            is InvalidResponseException -> throwable.responseCode
            is HttpException -> throwable.code()
            else -> 0
        }
    }

    /**
     * Clearing first disposes in-flight subscriptions, so no callback runs against the repository
     * after tearDown.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        d2cScreenRepository.tearDown()
        super.onCleared()
    }

    /**
     * A null provider logo becomes "", which createImageUrlOrEmpty passes through, so observers
     * receive an empty string rather than null.
     */
    fun loadMvpdLogo(imageHeight: Int) {
        val url = authManager.getCurrentProviderLogo() ?: ""
        mvpdLogoUrl.value = createImageUrlOrEmpty(url, imageHeight)
    }

    /**
     * The SSO subscription's error handler does nothing, so a failure leaves mvpdSsoSignedIn
     * unchanged. The logo is loaded synchronously right after subscribing.
     */
    fun loadSsoData(imageHeight: Int) {
        compositeDisposable.add(
            profileRepository.isMvpdSsoSignIn().observeOn(scheduler.ui()).subscribe({
                mvpdSsoSignedIn.value = it
            }, { })
        )

        loadMvpdLogo(imageHeight)
    }

    /**
     * Empty input short-circuits to "". Otherwise, ImageUrl rewrites the URL for the given fixed
     * height and WebP format.
     */
    private fun createImageUrlOrEmpty(providerUrl: String, imageHeight: Int): String {
        if (providerUrl.isEmpty()) return ""

        return ImageUrl.fixedHeight(providerUrl, imageHeight).asWebP().url
    }

    class Factory(
        private val d2cScreenRepository: D2CScreenRepository,
        private val scheduler: SchedulerProvider,
        private val dalreRoHelper: DalreRoHelper,
        private val stringsProvider: StringProvider,
        private val profileRepository: ProfileRepository,
        private val authManager: AuthManager
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked because create ignores modelClass and always builds a
         * MySubscriptionViewModel, passing dependencies by position in the view model's own order.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MySubscriptionViewModel(
                d2cScreenRepository,
                dalreRoHelper,
                scheduler,
                stringsProvider,
                profileRepository,
                authManager
            ) as T
        }
    }
}
