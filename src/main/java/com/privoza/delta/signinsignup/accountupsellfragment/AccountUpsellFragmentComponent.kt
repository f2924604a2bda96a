/*
 * Declares the fragment-scoped subcomponent that creates AccountUpsellFragment from
 * AccountUpsellFragmentModule and exposes its ForFragment lifecycle observers; the builder takes
 * no inputs, so dependencies come from the parent graph.
 */
package com.privoza.delta.signinsignup.accountupsellfragment

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope

import dagger.Subcomponent

@Subcomponent(modules = [AccountUpsellFragmentModule::class])
@FragmentScope
interface AccountUpsellFragmentComponent {
    val fragment: AccountUpsellFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): AccountUpsellFragmentComponent
    }
}
