/*
 * Dagger subcomponent scoped to the forgot-password fragment and configured by
 * ConsolidatedForgotPasswordModule. It hands out the fragment and that fragment's @ForFragment set
 * of lifecycle observers.
 */
package com.privoza.delta.signinsignup.forgotpassword

import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [ConsolidatedForgotPasswordModule::class])
interface ConsolidatedForgotPasswordComponent {
    fun getFragment(): ConsolidatedForgotPasswordFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): ConsolidatedForgotPasswordComponent
    }

    /**
     * The set holds the observers that ConsolidatedForgotPasswordModule contributes, including the
     * view delegate.
     */
    @ForFragment
    fun getLifecycleObservers(): Set<LifecycleObserver>
}
