/*
 * Defines the activity-scoped Dagger subcomponent for the launch screen. Its factory takes an
 * ErrorRetryModule instance and binds the hosting activity. Callers then read the scoped view
 * model and the activity's observer set.
 */
package com.privoza.delta.launch.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.inject.ErrorReporterModule
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.ForActivity
import com.privoza.delta.common.inject.Scoped
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.launch.ui.AppLaunchViewModel
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [AppLaunchActivityModule::class, ErrorRetryModule::class, ErrorReporterModule::class])
@ActivityScope
interface AppLaunchActivityComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(module: ErrorRetryModule, @BindsInstance activity: AppCompatActivity): AppLaunchActivityComponent
    }

    @get:Scoped
    val appLaunchViewModel: AppLaunchViewModel

    @get:ForActivity
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>
}
