/*
 * A fragment-scoped Dagger subcomponent, built from AccountSignInModule, that exposes the
 * AccountSignInFragment and the set of ForFragment-qualified lifecycle observers contributed into
 * it.
 */
package com.privoza.delta.signinsignup.accountsignin

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [
    AccountSignInModule::class
])
interface AccountSignInComponent {
    val fragment: AccountSignInFragment
    @get:ForFragment
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): AccountSignInComponent
    }
}
