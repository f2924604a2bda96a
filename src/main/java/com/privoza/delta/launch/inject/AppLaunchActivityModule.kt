/*
 * Supplies the launch screen's activity-level bindings. It reads the splash flag and finish
 * destination from the activity's intent extras, obtains the launch view model from the activity's
 * ViewModelStore, and adds the view delegate to the activity observer set. The @Scoped view model
 * is then bound as both the error reporter and the error retry view model, so all three types
 * resolve to one instance within the activity scope.
 */
package com.privoza.delta.launch.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.error.ErrorReporterViewModel
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.Scoped
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.util.viewModel
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.launch.AppLaunchFinishDestination
import com.privoza.delta.launch.ui.AppLaunchViewDelegate
import com.privoza.delta.launch.ui.AppLaunchViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import javax.inject.Provider

@Module
abstract class AppLaunchActivityModule {

    @Module
    companion object {
        const val SHOW_SPLASH = "SHOW_SPLASH"
        const val FINISH_DESTINATION = "FINISH_DESTINATION"

        @JvmStatic
        @Provides
        @Named(SHOW_SPLASH)
        fun providesShowSplash(activity: AppCompatActivity): Boolean {
            // A missing extra defaults to true, so the splash shows unless the launching intent
            // sets it to false.
            return activity.intent.getBooleanExtra("EXTRA_SHOW_SPLASH", true)
        }

        @JvmStatic
        @Provides
        @Named(FINISH_DESTINATION)
        fun providesFinishDestination(activity: AppCompatActivity): AppLaunchFinishDestination {
            // A missing extra falls back to DEFAULT, but a string matching no constant makes
            // valueOf throw IllegalArgumentException during injection.
            return AppLaunchFinishDestination.valueOf(
                activity.intent.getStringExtra("EXTRA_FINISH_DESTINATION") ?: AppLaunchFinishDestination.DEFAULT.name
            )
        }

        // Scoped to the activity's ViewModelStore so the same instance survives configuration changes
        @ActivityScope
        @Scoped
        @JvmStatic
        @Provides
        fun provideAppLaunchViewModel(
            activity: AppCompatActivity,
            viewModel: Provider<AppLaunchViewModel>
        ): AppLaunchViewModel {
            // The Provider is wrapped in the factory lambda instead of being resolved up front, so
            // a new AppLaunchViewModel is built only when that lambda is invoked.
            return activity.viewModel { viewModel.get() }.value
        }

        @Provides
        @JvmStatic
        @IntoSet
        @ForActivity
        fun AppLaunchViewDelegate.provideObserver(): LifecycleObserver {
            // The set receives the observer returned by enforceWhileStarted, not the delegate
            // itself.
            return this.enforceWhileStarted()
        }
    }

    @Binds
    abstract fun ActivityNode.bindViewTreeNode(): ViewTreeNode

    @Binds
    abstract fun bindErrorReporterViewModel(@Scoped appLaunchViewModel: AppLaunchViewModel): ErrorReporterViewModel<*>

    /**
     * Same instance as above, so retry requests reach that shared view model.
     */
    @Binds
    abstract fun bindErrorRetryViewModel(@Scoped appLaunchViewModel: AppLaunchViewModel): ErrorRetryViewModel<*>
}
