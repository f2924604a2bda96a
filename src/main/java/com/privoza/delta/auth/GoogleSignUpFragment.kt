/*
 * Hosts the Google sign-up layout as an injected, fragment-scoped fragment whose behaviour comes
 * from a set of lifecycle observers provided for it. The constructor takes a Provider, so the
 * fragment has to be built by an injecting fragment factory rather than through a no-argument
 * constructor. onCreate attaches every provided observer to the fragment's lifecycle.
 */
package com.privoza.delta.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
class GoogleSignUpFragment @Inject constructor(
    @param:ForFragment private val lifecycleObserverProvider: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>
) : Fragment() {

    companion object {
        const val QUALIFIED_NAME = "com.privoza.delta.auth.GoogleSignUpFragment"

        const val TAG = "GoogleSignUpFragment"

        const val ARG_GOOGLE_SIGN_IN_AUTH_TYPE = "ARG_GOOGLE_SIGN_IN_AUTH_TYPE"
        const val ANALYTICS_SOURCE_SCREEN = "SourceScreen"
        const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The set is fetched from the provider in onCreate, so each observer is attached while the
        // fragment is created and follows its later lifecycle events.
        lifecycleObserverProvider.get().forEach {
            lifecycle.addObserver(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_google_sign_up, container, false)
    }

    fun withArguments(
        googleSignInAuthType: GoogleSignInAuthType,
        sourceScreen: String?,
        activationCode: String? = ""
    ): GoogleSignUpFragment {
        // Replaces this instance's arguments and returns the same instance for chaining; call it
        // before the fragment is added. The enum goes into the Bundle as a Serializable.
        arguments = bundleOf(
            ARG_GOOGLE_SIGN_IN_AUTH_TYPE to googleSignInAuthType,
            ANALYTICS_SOURCE_SCREEN to sourceScreen,
            ARG_ACTIVATION_CODE to activationCode
        )
        return this
    }
}
