/*
 * Declares the activity-scoped Dagger graph for the profile sign-in and sign-up screens, built on
 * top of the application graph and the Google sign-in activity graph. It hands out a
 * FragmentFactory, builders for the sign-in, sign-up, onboarding profile and Google sign-up
 * fragment components, and the two auth view models. The Builder needs the activity and both
 * parent components set before build(); Dagger's generated builder rejects build() if a declared
 * component dependency is missing.
 */
package com.privoza.delta.myaccount

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.auth.inject.SignInFragmentBuilderModule
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.auth.inject.SignInSignUpModule
import com.privoza.delta.auth.inject.SignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.SignUpFragmentComponent
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class, GoogleSignInActivityComponent::class],
    modules = [
        ProfileSignInSignUpModule::class,
        FragmentFactoryModule::class,

        SignInFragmentBuilderModule::class,
        SignUpFragmentBuilderModule::class,
        OnboardingProfileFragmentBuilderModule::class,
        GoogleSignUpFragmentBuilderModule::class,

        SignInSignUpModule::class
    ])
interface ProfileSignInSignUpActivityComponent {
    val fragmentFactory: FragmentFactory
    /**
     * Exposed so each fragment can build its own component from this activity's graph.
     */
    val signInFragmentComponentBuilder: SignInFragmentComponent.Builder
    val signUpFragmentComponentBuilder: SignUpFragmentComponent.Builder
    val onboardingProfileFragmentBuilder: OnboardingProfileFragmentComponent.Builder
    val googleSignUpFragmentBuilder: GoogleSignUpFragmentComponent.Builder
    val signInViewModel: SignInViewModel
    val signUpViewModel: SignUpViewModel

    @Component.Builder
    interface Builder {
        /**
         * Makes the activity itself injectable anywhere in this graph.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder
        /**
         * These are component dependencies, so only the provision methods they expose become
         * available here.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder
        fun build(): ProfileSignInSignUpActivityComponent
    }
}
