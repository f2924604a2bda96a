/*
 * Immutable snapshot of sign-in state: the selected provider, entitlement status, user metadata,
 * preview ids and several token states. It changes only by copying, through the two helper methods
 * or copy. The provider's name, id and label are computed when each instance is built, so every
 * copy recomputes them from the new provider.
 */
package auth

import app.auth4.UserDataResult
import app.result.Status2

data class AcdcAuthState(

    val currentProvider: Provider = ProviderConstants.none,
    val entitledResourcesStatus: Status2 = Status2.ErrorStatus(error = notInitializedError),
    val adobeAuthNState: AcdcTokenState = AcdcTokenState(),
    val logoutState: AcdcTokenState = AcdcTokenState(),
    val userMetaData: UserDataResult = UserDataResult.Error(notInitializedError),
    val oneTimeTorleRioState: AcdcTokenState = AcdcTokenState(),
    val dailyTorleRioState: AcdcTokenState = AcdcTokenState(),

    val oneTimeTorleRioId: String? = null,
    val dailyTorleRioId: String? = null,
    val networkEntitlements: List<MyResource>? = null,
) {
    //derived properties

    val providerName: String? = currentProvider.providerName()
    val providerId: String? = currentProvider.providerId()
    val providerLabel: String? = currentProvider.providerLabel()


    /**
     * True only when a provider is selected and its name equals one of the two preview ids, e.g.
     * name "x" with dailyTorleRioId "x" gives true.
     */
    val isPreviewAccessible: Boolean =
        currentProvider != ProviderConstants.none && (
            providerName == dailyTorleRioId ||
            providerName == oneTimeTorleRioId
        )

    /**
     * Switches to the given provider with fresh AdobeAuthN and logout token states
     * so the subsequent flow starts from a clean slate.
     */
    fun switchProvider(provider: Provider) = copy(
        currentProvider = provider,
        adobeAuthNState = AcdcTokenState(),
        logoutState = AcdcTokenState()
    )

    /**
     * Clears only the provider and user metadata; token states, preview ids, entitlements and
     * entitlement status keep their values.
     */
    fun reset() = copy(
        currentProvider = ProviderConstants.none,
        userMetaData = UserDataResult.Error(notInitializedError),
    )

    companion object {
        // One shared instance serves as the placeholder error in the defaults and in reset.
        val notInitializedError = Throwable("not initialized")
    }
}
