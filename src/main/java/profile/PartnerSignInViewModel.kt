/*
 * Turns the latest authorization status into the text and button state for a partner sign-in error
 * dialog. observeAuthStatus subscribes to the entitlement source, hands the authorized provider to
 * errorLiveData, sets the subscription flag and starts a config lookup that feeds helpUrlLiveData.
 * getErrorMessage picks brand-specific title and body strings and passes them to
 * buildErrorMessage, which fills provider and URL tokens from whatever those two events hold at
 * that moment. observeAuthStatus therefore has to run before the tokens can be filled, and
 * onCleared disposes every subscription added to disposables.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.entitlement.EntitlementSource
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.Network2
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.briveria.foxnation.R
import config.mapping.ConfigRepository
import com.privoza.delta.common.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

class PartnerSignInViewModel(
    private val scheduler: SchedulerProvider,
    private val authStatusRepository: EntitlementSource,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: EnvironmentSettings,
    private val dcgConfigRepository: ConfigRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val brandName = "foxnation"

    private val errorLiveData by lazy { SingleLiveEvent<MvpdProvider>() }
    private val helpUrlLiveData by lazy { SingleLiveEvent<String>() }
    /**
     * Stays false until the first status arrives; after that it is true only when some entitlement
     * equals brandName exactly.
     */
    private var providerSubscribed = false
    private val placeholder: String
        get() {
            // Looked up again on each access; buildErrorMessage swaps this text for the provider's
            // name.
            return ResourceStrings.getStringByKey("iap_signInMVPDLogoPlaceholder", R.string.mvpd_sso_mvpd_placeholder)
        }
    val isFoxnationBrand: Boolean
        get() = frontDoorPlugin.store == Network2.FOXNATION

    companion object {
        private const val MVPD_SSO_ERROR_TITLE_KEY = "mvpd_app_signin_error_heading"
        private const val MVPD_APP_SIGNIN_DISMISS_BUTTON_KEY = "mvpd_app_signin_error_close_button"
    }

    // Provider reported by the latest auth status
    fun observeError(): LiveData<MvpdProvider> = errorLiveData

    private fun loadHelpUrl() {
        disposables.add(
            dcgConfigRepository.getDcgConfig()
                .subscribe { config ->
                    helpUrlLiveData.o(config.mvpdSubscription?.appSignIn?.supportedMvpds?.find { (it.adobePassId == errorLiveData.value?.adobePassId) && it.helpUrl != "your provider's website" }?.helpUrl ?: "your provider's website")
                }
        )
    }

    fun observeAuthStatus() {
        disposables.add(
            authStatusRepository.getAuthStatus()
                .observeOn(scheduler.computation())
                .subscribe {
                    errorLiveData.o(it.authorizedMvpd)
                    providerSubscribed = it.entitlements.any { name ->
                        name == brandName
                    }
                    // Runs after the provider is handed over, since its lookup matches against
                    // errorLiveData's current provider.
                    loadHelpUrl()
                }
        )
    }

    fun buildErrorMessage(title: String?, description: String?): Pair<String?, String?> {
        // Refreshes the help URL; the {url} replacement below uses whatever helpUrlLiveData holds
        // when it runs.
        loadHelpUrl()
        var errorTitle = title
        var errorDescription = description

        errorLiveData.value?.let { authorizedMvpd ->
            authorizedMvpd.providerName?.let {
                // Only the token with a leading space matches, e.g. "Sign in with {provider}" and
                // providerName "Acme" give "Sign in with Acme"; a token at the very start stays
                // unchanged.
                errorTitle = errorTitle?.replace(" {provider}", " $it")
                errorDescription = errorDescription?.replace(" {provider}", " $it")
            }
        }
        helpUrlLiveData.value?.let {
            errorDescription = errorDescription?.replace("{url}", it)
        }
        // When the placeholder text appears, it becomes the provider's name, or stays as it is if
        // no provider is known.
        errorDescription = if (errorDescription.toString().contains(placeholder)) {
            errorDescription?.replace(placeholder, errorLiveData.value?.name ?: placeholder)
        } else {
            errorDescription
        }
        return errorTitle to errorDescription
    }

    fun getErrorMessage(): Pair<String?, String?> {
        val errorTitleText = if (isFoxnationBrand) {
            ResourceStrings.getString(R.string.sso_app_signin_error_heading)
        } else {
            ResourceStrings.getStringByKey(MVPD_SSO_ERROR_TITLE_KEY, R.string.mvpd_sso_error_title_text)
        }
        val errorBodyText = if (isFoxnationBrand) {
            ResourceStrings.getString(R.string.sso_app_signin_error_body)
        } else {
            ResourceStrings.getString(R.string.mvpd_app_signin_error_body)
        }
        val errorMessage = buildErrorMessage(
            errorTitleText,
            errorBodyText,
        )
        return errorMessage
    }

    fun getErrorActions(): Pair<Boolean, String> {
        // The first value is true for both brands; only the label differs.
        return if (isFoxnationBrand) {
            true to stringProvider.getString(R.string.mvpd_app_signin_error_close_button)
        } else {
            true to stringProvider.getString(R.string.mvpd_app_signin_error_trial_button)
        }
    }

    fun getDismissButtonState(): Pair<Boolean, String?> {
        // Non-Foxnation brands get true plus a keyed label, Foxnation gets false and no label.
        val hideDismissButton = !isFoxnationBrand
        val dismissLabel = if (isFoxnationBrand) {
            null
        } else {
            stringProvider.getStringByKey(MVPD_APP_SIGNIN_DISMISS_BUTTON_KEY, R.string.mvpd_sso_error_dismiss_button)
        }
        return hideDismissButton to dismissLabel
    }

    fun isProviderSubscribed(): Boolean {
        // Reflects only the most recent auth status received.
        return providerSubscribed
    }
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
