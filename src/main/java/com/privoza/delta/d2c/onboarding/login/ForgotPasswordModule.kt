/*
 * Dagger bindings that expose the forgot-password view delegate as a LifecycleObserver through
 * enforceOnStart, and that give out a LoginViewModel tied to the injected fragment.
 */
package com.privoza.delta.d2c.onboarding.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.policies.enforceOnStart
import dagger.Module
import dagger.Provides

@Module
abstract class ForgotPasswordModule {
    companion object {
        @JvmStatic
        @Provides
        fun asLifecycleObserver(delegate: ForgotPasswordViewDelegate): LifecycleObserver {
            return delegate.enforceOnStart()
        }

        @JvmStatic
        @Provides
        fun createLoginViewModel(fragment: Fragment, factory: LoginViewModel.LoginViewModelFactory): LoginViewModel {
            // Because the provider is keyed to the fragment's ViewModelStore, the same
            // LoginViewModel is returned across configuration changes, and the factory runs only
            // when none exists yet.
            val viewModelProvider = ViewModelProvider(fragment, factory)
            return viewModelProvider[LoginViewModel::class.java]
        }
    }
}
