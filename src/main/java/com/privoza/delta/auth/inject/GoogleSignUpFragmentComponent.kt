/*
 * Fragment-scoped Dagger subcomponent for the Google sign-up screen, built from
 * GoogleSignUpFragmentModule, that exposes the fragment and its lifecycle observers.
 */
package com.privoza.delta.auth.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.auth.GoogleSignUpFragment
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [GoogleSignUpFragmentModule::class])
interface GoogleSignUpFragmentComponent {
    fun getFragment(): GoogleSignUpFragment

    @ForFragment
    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): GoogleSignUpFragmentComponent
    }
}
