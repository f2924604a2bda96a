/*
 * Fragment-scoped subcomponent that creates SignInFragment using the bindings of
 * SignInFragmentModule.
 */
package com.privoza.delta.auth.inject

import com.privoza.delta.auth.SignInFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SignInFragmentModule::class])
interface SignInFragmentComponent {
    fun getFragment(): SignInFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignInFragmentComponent
    }
}
