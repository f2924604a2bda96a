/*
 * Declares the activity-scoped Dagger graph for the onboarding activity. It takes the application
 * component and the Google sign-in activity component as dependencies and binds the activity
 * instance itself. It exposes the sign-in and sign-up view models, the fragment factory and the
 * fragment sub-component builders that the activity and its fragments pull from.
 */
package com.privoza.delta.onboarding.redesign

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
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentBuilderModule
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragmentComponent
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent

import dagger.BindsInstance
import dagger.Component

/**
 * Main owner for all component dependencies to this Activity.
 *
 * This is scoped to the [ActivityScope], meaning it lives at the same level as
 * the Activity.
 */
@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class, GoogleSignInActivityComponent::class],
    modules = [
        OnboardingActivityRedesignModule::class,
        FragmentFactoryModule::class,
        SignInFragmentBuilderModule::class,
        SignUpFragmentBuilderModule::class,
        OnboardingProfileFragmentBuilderModule::class,
        OnboardingFavoritesFragmentBuilderModule::class,
        GoogleSignUpFragmentBuilderModule::class,
        SignInSignUpModule::class
    ]

)
interface OnboardingActivityRedesignComponent {

    /**
     * The activity reads both view models once in initViewModels. Within the activity scope, what
     * they resolve to is decided by the listed modules.
     */
    fun getSignInViewModel(): SignInViewModel
    fun getSignUpViewModel(): SignUpViewModel
    fun getSignInFragmentComponentBuilder(): SignInFragmentComponent.Builder
    fun getSignUpFragmentComponentBuilder(): SignUpFragmentComponent.Builder
    fun getGoogleSignUpFragmentBuilder(): GoogleSignUpFragmentComponent.Builder
    fun getOnboardingProfileFragmentBuilder(): OnboardingProfileFragmentComponent.Builder
    fun getOnboardingFavoritesFragmentComponentBuilder(): OnboardingFavoritesFragmentComponent.Builder
    /**
     * The activity installs this factory before super.onCreate, so fragments restored by the
     * framework get their dependencies.
     */
    fun getFragmentFactory(): FragmentFactory

    /**
     * Generated builder: both component dependencies and the activity must be set before build.
     */
    @Component.Builder
    interface Builder {

        /**
         * Provisions of the application component become available to every binding in this graph.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        fun googleSignInActivityComponent(
            googleSignInActivityComponent: GoogleSignInActivityComponent
        ): Builder

        /**
         * BindsInstance puts the given activity into the graph as AppCompatActivity, so bindings
         * that need it can ask for that type.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        /**
         * Dagger's generated build throws IllegalStateException if a component dependency was not
         * set.
         */
        fun build(): OnboardingActivityRedesignComponent
    }
}
