/*
 * Declares the Dagger component scoped to the sign-in/sign-up activity. It draws bindings from the
 * application and Google sign-in components and takes the activity and its saved state as bound
 * instances. It exposes the view model, lifecycle observers, page source, fragment factory and
 * child fragment component builders that the activity pulls from it. Bindings annotated with the
 * activity scope are created once per instance of this component.
 */
package com.privoza.delta.signinsignup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.FragmentFactoryModule
import com.privoza.delta.common.inject.SavedInstanceState
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.signinsignup.accountsignin.AccountSignInComponent
import com.privoza.delta.signinsignup.accountsignin.AccountSignInFragmentBuilderModule
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentBuilderModule
import com.privoza.delta.signinsignup.accountupsellfragment.AccountUpsellFragmentComponent
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordComponent
import com.privoza.delta.signinsignup.forgotpassword.ConsolidatedForgotPasswordFragmentBuilderModule
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentBuilderModule
import com.privoza.delta.signinsignup.setuppassword.SetupPasswordFragmentComponent
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@Component(
    modules = [
        SignInSignUpActivityModule::class,
        FragmentFactoryModule::class,
        AccountUpsellFragmentBuilderModule::class,
        AccountSignInFragmentBuilderModule::class,
        ConsolidatedForgotPasswordFragmentBuilderModule::class,
        SetupPasswordFragmentBuilderModule::class
    ],
    dependencies = [ApplicationComponent::class, GoogleSignInActivityComponent::class]
)
interface SignInSignUpActivityComponent {

    fun getViewModel(): SignInSignUpActivityViewModel

    /**
     * Collects every LifecycleObserver contributed with IntoSet under the ForActivity qualifier,
     * such as the two view delegates bound in SignInSignUpActivityModule.
     */
    @ForActivity
    fun getLifecycleObservers(): Set<LifecycleObserver>

    fun getGoogleSignUpFragmentBuilder(): GoogleSignUpFragmentComponent.Builder

    /**
     * Read from the launch intent's page source extra, falling back to GENERAL.
     */
    fun getPageSource(): PageSource

    fun getFragmentFactory(): FragmentFactory
    fun getAccountUpsellFragmentBuilder(): AccountUpsellFragmentComponent.Builder

    fun getAccountSignInFragmentBuilder(): AccountSignInComponent.Builder

    fun getForgotPasswordFragmentBuilder(): ConsolidatedForgotPasswordComponent.Builder

    fun getSignInFragmentBuilder(): SignInFragmentComponent.Builder

    fun getSetupPasswordFragmentBuilder(): SetupPasswordFragmentComponent.Builder

    /**
     * Every setter must be called before build, since Dagger's generated build throws if a
     * dependency component or bound instance is left unset.
     */
    @Component.Builder
    interface Builder {

        /**
         * Supplies the dependency component whose exposed bindings this graph can inject.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder

        /**
         * Bound under the SavedInstanceState qualifier and not marked nullable, so a fresh start
         * without saved state still has to pass a Bundle.
         */
        @BindsInstance
        fun savedInstanceState(@SavedInstanceState savedInstanceState: Bundle): Builder

        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder

        fun build(): SignInSignUpActivityComponent
    }
}
