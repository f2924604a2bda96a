/*
 * Adds the sign-in fragment to a string-keyed Fragment map, keyed by its fully qualified class
 * name. Each time the value is provided, a new AccountSignInComponent is built and its fragment is
 * returned.
 */
package com.privoza.delta.signinsignup.accountsignin

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class AccountSignInFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.signinsignup.accountsignin.AccountSignInFragment")
        fun AccountSignInComponent.Builder.bindAs(): @JvmSuppressWildcards Fragment {
            return build().fragment
        }
    }
}
