/*
 * Supplies the forgot-password subcomponent with the fragment as a plain Fragment, a
 * LoginViewModel owned by it, and two ForFragment lifecycle observers from one view delegate.
 */
package com.privoza.delta.d2c.onboarding.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class ForgotPasswordFragmentModule {

    /**
     * Lets providers that ask for a Fragment get this fragment, which acts as the ViewModel owner
     * below.
     */
    @Binds abstract fun bindFragment(forgotPasswordFragment: ForgotPasswordFragment): Fragment

    @ForFragment
    @Binds
    @IntoSet
    abstract fun bindViewDelegate(viewDelegate: ForgotPasswordViewDelegate): LifecycleObserver
    
    @Module
    companion object {

        @JvmStatic
        @Provides
        fun providesLoginViewModel(fragment: Fragment, factory: LoginViewModel.Factory): LoginViewModel {
            // ViewModelProvider reuses a model already stored on this fragment, so the factory
            // runs only on the first request.
            return ViewModelProvider(fragment, factory).get(LoginViewModel::class.java)
        }

        /**
         * A second set entry is added next to the bare delegate bound above: the delegate wrapped
         * by enforceWhileStarted.
         */
        @JvmStatic
        @ForFragment
        @Provides
        @IntoSet
        fun ForgotPasswordViewDelegate.provideAs(): LifecycleObserver = this.enforceWhileStarted()
    }
}
