/*
 * Fragment-scoped subcomponent that creates SignUpFragment using the bindings of
 * SignUpFragmentModule.
 */
package com.privoza.delta.auth.inject

import com.privoza.delta.auth.SignUpFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SignUpFragmentModule::class])
interface SignUpFragmentComponent {
    fun getFragment(): SignUpFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignUpFragmentComponent
    }
}
