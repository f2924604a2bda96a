/*
 * Declares the fragment-scoped Dagger subcomponent that builds SetupPasswordFragment from
 * SetupPasswordFragmentModule and exposes the lifecycle observers collected under the ForFragment
 * qualifier.
 */
package com.privoza.delta.signinsignup.setuppassword

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SetupPasswordFragmentModule::class])
interface SetupPasswordFragmentComponent {
    val fragment: SetupPasswordFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): SetupPasswordFragmentComponent
    }
}
