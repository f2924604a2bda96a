/*
 * Bindings for the forgot-password subcomponent. They expose the concrete fragment as a plain
 * Fragment and add the view delegate to the @ForFragment observer set.
 */
package com.privoza.delta.signinsignup.forgotpassword

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class ConsolidatedForgotPasswordModule {
    /**
     * The view delegate asks for a plain Fragment, and this binding supplies the forgot-password
     * fragment for it.
     */
    @Binds
    abstract fun bindFragment(fragment: ConsolidatedForgotPasswordFragment): Fragment

    @Module
    companion object {
        /**
         * The delegate is wrapped by enforceWhileStarted before it joins the observer set.
         */
        @Provides
        @JvmStatic
        @IntoSet
        @ForFragment
        fun provideAs(viewDelegate: ConsolidatedForgotPasswordViewDelegate): LifecycleObserver = viewDelegate.enforceWhileStarted()
    }
}
