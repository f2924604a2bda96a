/*
 * Assembles the activity-scoped Dagger graph for the discovery login activity. It merges the
 * listed modules with bindings exposed by three parent components, injects the activity, and hands
 * out the sign-in and Google sign-up subcomponent builders, the fragment factory and the sign-in
 * view model. A caller fills the builder with the activity and the three components, then calls
 * build() before anything is injected.
 */
package com.briveria.foxnation.discovery.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory

import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.auth.inject.SignInFragmentBuilderModule
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.auth.inject.SignInSignUpModule
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.inject.ApplicationComponent
import com.briveria.foxnation.FoxNationComponent
import com.briveria.foxnation.discovery.FoxNationDiscoveryLoginActivity

import dagger.BindsInstance
import dagger.Component

/**
 * Bindings annotated with ActivityScope are created once per built component, so each component
 * built for an activity gets its own instances.
 */
@ActivityScope
@Component(
    modules = [
        FoxNationDiscoveryLoginModule::class,
        FragmentFactoryModule::class,
        SignInFragmentBuilderModule::class,
        GoogleSignUpFragmentBuilderModule::class,
        SignInSignUpModule::class
    ],
    dependencies = [
        ApplicationComponent::class,
        FoxNationComponent::class,
        GoogleSignInActivityComponent::class
    ]
)
interface FoxNationDiscoveryLoginComponent {
    fun inject(activity: FoxNationDiscoveryLoginActivity)

    fun getSignInFragmentComponentBuilder(): SignInFragmentComponent.Builder

    fun getGoogleSignUpFragmentBuilder(): GoogleSignUpFragmentComponent.Builder

    fun getFragmentFactory(): FragmentFactory
    fun getSignInViewModel(): SignInViewModel

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance makes this AppCompatActivity itself injectable as AppCompatActivity
         * anywhere in the graph, including in the modules listed above.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun foxNationComponent(foxNationComponent: FoxNationComponent): Builder
        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder
        /**
         * Dagger's generated build() requires each setter above to have been called and throws
         * IllegalStateException otherwise.
         */
        fun build(): FoxNationDiscoveryLoginComponent
    }
}
