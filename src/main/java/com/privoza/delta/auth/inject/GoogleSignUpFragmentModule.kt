/*
 * Supplies the Google sign-up subcomponent's bindings: the fragment as Fragment, a ViewTreeNode,
 * the view delegate as a lifecycle observer, and named values read from the fragment's arguments
 * bundle.
 */
package com.privoza.delta.auth.inject

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.auth.GoogleSignInAuthType
import com.privoza.delta.auth.GoogleSignUpFragment
import com.privoza.delta.auth.GoogleSignUpViewDelegate
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named

@Module
@StabilityInferred(parameters = 0)
abstract class GoogleSignUpFragmentModule {

    /**
     * Any request for ViewTreeNode in this subcomponent gets the FragmentNode.
     */
    @Binds
    abstract fun FragmentNode.bindViewTreeNode(): ViewTreeNode

    @ForFragment
    @Binds
    @IntoSet
    abstract fun GoogleSignUpViewDelegate.bindGoogleSignUpViewDelegate(): LifecycleObserver

    /**
     * Needed by the providers below, which take a plain Fragment and read its arguments.
     */
    @Binds
    abstract fun GoogleSignUpFragment.bindFragment(): Fragment

    companion object {

        @JvmStatic
        @Provides
        @Named("ARG_GOOGLE_SIGN_IN_AUTH_TYPE")
        fun provideGoogleSignInAuthType(fragment: Fragment): GoogleSignInAuthType {
            // Reads the auth type that the screen's caller stored under this key in the fragment
            // arguments.
            return fragment.arguments?.get("ARG_GOOGLE_SIGN_IN_AUTH_TYPE") as GoogleSignInAuthType
        }

        @JvmStatic
        @Provides
        @Named("SourceScreen")
        fun provideSourceScreen(fragment: Fragment): String {
            // Missing arguments or a missing key give an empty string, so the String binding is
            // never null.
            return fragment.arguments?.getString("SourceScreen") ?: ""
        }

        @JvmStatic
        @Provides
        @Named("ARG_ACTIVATION_CODE")
        fun provideActivationCode(fragment: Fragment): String {
            return fragment.arguments?.getString("ARG_ACTIVATION_CODE") ?: ""
        }

    }
}
