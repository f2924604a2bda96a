/*
 * Supplies the activity graph's own bindings. View models are fetched through a ViewModelProvider
 * keyed on the activity, so every resolution within that activity returns the same stored
 * instance, even across configuration changes. Two view delegates are contributed to the
 * activity's lifecycle observer set.
 */
package com.privoza.delta.signinsignup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class SignInSignUpActivityModule {

    @Module
    companion object {
        /**
         * Unscoped, but ViewModelProvider returns the instance already stored on the activity, so
         * only the first call uses the factory.
         */
        @Provides
        fun provideSignInViewModel(activity: AppCompatActivity, factory: SignInViewModel.Factory): SignInViewModel = ViewModelProvider(activity, factory).get(SignInViewModel::class.java)

        @Provides
        fun provideSignUpViewModel(activity: AppCompatActivity, factory: SignUpViewModel.Factory): SignUpViewModel = ViewModelProvider(activity, factory).get(SignUpViewModel::class.java)

        @Provides
        fun providesSignInSignUpActivityViewModel(
            activity: AppCompatActivity,
            factory: SignInSignUpActivityViewModel.Factory
        ): SignInSignUpActivityViewModel = ViewModelProvider(activity, factory).get(SignInSignUpActivityViewModel::class.java)

        @Provides
        fun provideOnboardingProfileScreenEventHandler(
            userProfileMetricsEvent: UserProfileMetricsEvent
        ) = OnboardingProfileScreenEventHandler(userProfileMetricsEvent)

        /**
         * A missing extra, or one for which tryCast yields null, falls back to GENERAL.
         */
        @Provides
        fun providePageSource(
            activity: AppCompatActivity
        ): PageSource = activity.intent.getSerializableExtra(EXTRA_PAGE_SOURCE)?.tryCast() ?: PageSource.GENERAL

        /**
         * The set receives the observer returned by enforceWhileStarted, not the delegate itself.
         */
        @Provides
        @IntoSet
        @ForActivity
        fun provideSignInSignUpActivityViewDelegate(delegate: SignInSignUpActivityViewDelegate): LifecycleObserver =
            delegate.enforceWhileStarted()
    }

    /**
     * Joins the same set directly, without the wrapping applied to the view delegate above.
     */
    @ForActivity
    @Binds
    @IntoSet
    abstract fun bindSignInSignUpBackStackViewDelegate(delegate: SignInSignUpBackStackViewDelegate): LifecycleObserver
}
