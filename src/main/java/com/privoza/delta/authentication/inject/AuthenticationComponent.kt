/*
 * Public face of the authentication graph. It exposes the shared services that other code reads,
 * and the inject methods that fill the listed fragments and view. Callers reach it through the
 * Context extension, which casts the application context to Owner.
 */
package com.privoza.delta.authentication.inject

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.concurrency.ACMManager
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment
import com.privoza.delta.authentication.fragment.OnboardProviderFragment
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment
import com.privoza.delta.authentication.fragment.ProviderListFragment
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector

interface AuthenticationComponent {
    val authManager: AuthManager
    val acmManager: ACMManager
    /**
     * Despite its name, this property returns the provider list screen event handler.
     */
    val provider: ProviderListScreenEventHandler
    val playabilityStateSelector: PlayabilityStateSelector
    val graphRequestClient: GraphRequestClient
    val torleRioFacade: TorleRioFacade
    /**
     * Dagger fills the target's injected members in place, so each inject call must run before the
     * target uses them.
     */
    fun inject(fragment: ProviderListFragment)
    fun inject(fragment: SimpleListProviderFragment)
    fun inject(fragment: ConcurrencyConflictErrorSlateFragment)
    fun inject(fragment: TorleRioExpiredFragment)
    fun inject(fragment: OnboardProviderFragment)
    fun inject(view: AuthAwareNetworkAndMvpdLogoView)
    fun inject(fragment: ActivationConfirmationFragment)

    /**
     * The application context must implement this for the Context extension to find the component.
     */
    interface Owner {
        fun getAuthenticationComponent(): AuthenticationComponent
    }
}
