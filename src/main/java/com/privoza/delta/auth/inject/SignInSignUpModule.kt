/*
 * Provides the sign-in and sign-up ViewModels from the activity's ViewModelProvider, using the
 * injected factories.
 */
package com.privoza.delta.auth.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 0)
abstract class SignInSignUpModule {

    companion object {

        @Provides
        fun provideSignInViewModel(activity: AppCompatActivity, factory: SignInViewModel.Factory): SignInViewModel {
            // Scoped to the activity, so fragments in the same activity share one instance, and
            // the factory runs only when no instance is stored yet.
            return ViewModelProvider(activity, factory).get(SignInViewModel::class.java)
        }

        @Provides
        fun provideSignUpViewModel(activity: AppCompatActivity, factory: SignUpViewModel.Factory): SignUpViewModel {
            return ViewModelProvider(activity, factory).get(SignUpViewModel::class.java)
        }
    }
}
