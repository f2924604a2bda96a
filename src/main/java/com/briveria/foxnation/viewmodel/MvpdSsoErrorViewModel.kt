/*
 * Backs a sign-in error screen for TV-provider (MVPD) single sign-on. It reads the current
 * provider and entitlements from the auth status stream, and builds heading text and button states
 * that depend on whether the front door is FOXNATION. Provider names are substituted into the text
 * only once loadMvpdData has delivered a provider. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.briveria.foxnation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.briveria.foxnation.R
import io.reactivex.disposables.CompositeDisposable

class MvpdSsoErrorViewModel(
    private val scheduler: SchedulerProvider,
    private val authStatusRepository: AsyncAuthStatusRepository,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val dcgConfigRepository: DcgConfigRepository
) : ViewModel() {

    /**
     * Stays false until the auth status stream first emits; after that, each emission overwrites
     * it.
     */
    private var entitled = false
    private val disposableHelper = CompositeDisposable()
    private val provider by lazy { SingleLiveEvent<MvpdProvider>() }
    private val helpUrl by lazy { SingleLiveEvent<String>() }
    private val FOX_NATION_ENTITLEMENT = "foxnation"

    companion object {
        private const val HEADING_PROVIDER_PLACEHOLDER = " {provider}"
        private const val URL_PLACEHOLDER = "{url}"
        private const val URL_DEFAULT_TEXT = "your provider's website"
    }

    val provider_2: LiveData<MvpdProvider>
        get() = provider

    fun isEntitledForFoxNation(): Boolean = entitled

    private fun defaultMvpdName() = CommonStringsProvider.getString(
            "iap_signInMVPDLogoPlaceholder",
            R.string.mvpd_sso_mvpd_placeholder
    )

    fun loadMvpdData() {
        disposableHelper.add(authStatusRepository.authStatusRepository
                .observeOn(scheduler.ui())
                .subscribe {
                    // The stream is observed on the UI scheduler, so this value and the
                    // entitlement flag are updated on that thread.
                    provider.value = it.currentProvider
                    // True only when the list holds the exact string "foxnation"; for example,
                    // ["foxnation", "x"] gives index 0, so the flag is true.
                    entitled = it.networkEntitlements.indexOf(FOX_NATION_ENTITLEMENT) > -1
                })
    }

    private fun loadHelpUrl() {
        disposableHelper.add(dcgConfigRepository.configWhenReady
                .subscribe {
                    val mvpds = it.mvpdSubscription?.appSignIn?.supportedMvpds
                    // Picks the configured MVPD whose adobePassId equals the current provider's
                    // id. When the list is missing or nothing matches, it falls back to the
                    // plain-text phrase instead of a URL.
                    helpUrl.value = mvpds?.firstOrNull { mvpd ->
                        mvpd.adobePassId == provider.value?.adobePassId
                    }?.helpUrl ?: URL_DEFAULT_TEXT
                })
    }

    fun isFoxNation() = frontDoorPlugin.frontDoor == FrontDoor.FOXNATION

    fun getSigninErrorHeading() =
        replaceHeadingText(
            headingText = if (isFoxNation()) CommonStringsProvider.getString(R.string.sso_app_signin_error_heading)
            else CommonStringsProvider.getString(
                "mvpd_app_signin_error_heading",
                R.string.mvpd_sso_error_title_text
            ),
            subheadingText = if (isFoxNation()) CommonStringsProvider.getString(R.string.sso_app_signin_error_body)
            else CommonStringsProvider.getString(
                R.string.mvpd_app_signin_error_body
            )
        )

    /// get button text and state (clickable or not)
    fun getTrialButtonState() : Pair<Boolean, String> =
        Pair(true,
             if (isFoxNation()) stringProvider.getString(R.string.mvpd_app_signin_error_close_button)
             else stringProvider.getString(R.string.mvpd_app_signin_error_trial_button))

    // should I show it at all
    fun getDismissButtonState(): Pair<Boolean,String?> =
        Pair(!isFoxNation(),
             if (isFoxNation()) null
             else stringProvider.getString("mvpd_app_signin_error_close_button",
                     R.string.mvpd_sso_error_dismiss_button))

    @VisibleForTesting
    fun replaceHeadingText(headingText: String?, subheadingText: String?): Pair<String?, String?> {
        // Each call adds another config subscription. helpUrl.value below holds only what an
        // earlier or synchronous emission set; until then the URL placeholder is left in place.
        loadHelpUrl()
        var mappedHeading = headingText
        var mappedSubheading = subheadingText
        provider.value?.name?.let {
            // The placeholder includes its leading space, so "Error with {provider}" and a
            // provider named P become "Error with P". Without a provider name, both texts are left
            // unchanged.
            mappedHeading = mappedHeading?.replace(HEADING_PROVIDER_PLACEHOLDER, " $it")
            mappedSubheading = mappedSubheading?.replace(HEADING_PROVIDER_PLACEHOLDER, " $it")
        }

        helpUrl.value?.let {
            mappedSubheading = mappedSubheading?.replace(URL_PLACEHOLDER, it)
        }

        // A null subheading becomes the string "null" here, so the check fails and nothing is
        // replaced. Otherwise, the generic MVPD placeholder name is swapped for the real provider
        // name, or kept when the provider is unknown.
        if (mappedSubheading.toString().contains(defaultMvpdName())) {
            mappedSubheading = mappedSubheading?.replace(defaultMvpdName(), provider.value?.name ?: defaultMvpdName())
        }

        return Pair(mappedHeading, mappedSubheading)
    }

    override fun onCleared() {
        // Disposing here ends every auth and config subscription added above, so no callback
        // writes to LiveData after the ViewModel is cleared.
        disposableHelper.dispose()
        super.onCleared()
    }
}
