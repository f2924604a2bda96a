/*
 * Contributes AccountUpsellFragment to a Dagger map of Fragments keyed by its class name,
 * producing the value by building the fragment subcomponent and taking its fragment.
 */
package com.privoza.delta.signinsignup.accountupsellfragment

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class AccountUpsellFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragment")
        fun AccountUpsellFragmentComponent.Builder.bindAs(): Fragment =
            build().fragment
    }

}
