package com.privoza.delta.inject

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import app.auth.policy.AccessTokenRefreshPolicy
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.policies.enforceOnStart
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import torlerio.TorleRioAuthCoordinator

@Module
abstract class ApplicationLifecycleModule {

    @Module
    companion object {

        @Provides
        @IntoSet
        fun AccessTokenRefreshPolicy.accessTokenRefreshLifecycle(): LifecycleObserver =
            enforceOnStart()

        @Provides
        @IntoSet
        fun TorleRioAuthCoordinator.torleRioLifecycle(): LifecycleObserver =
            enforceOnStart()

        @Provides
        @IntoSet
        fun provideActivityLifecycleCallbacks(
            debugItemDecorationAttacher: javax.inject.Provider<Application.ActivityLifecycleCallbacks>,
            buildConfigProvider: BuildConfigProvider
        ): Application.ActivityLifecycleCallbacks {
            // Debug builds get the attacher; other builds get a do-nothing callback. The Lazy
            // keeps the debug object from being built in release.
            return when {
                buildConfigProvider.isDebuggable -> debugItemDecorationAttacher.get()
                else -> FallbackActivityLifecycleCallbacks()
            }
        }

        @Provides
        @IntoSet
        fun provideProfileUITestLoginHelper(
            profileUITestLoginHelper: javax.inject.Provider<LifecycleObserver>,
            buildConfigProvider: BuildConfigProvider
        ): LifecycleObserver {
            // The login helper is built only in UI test builds; other builds add an empty observer
            // to the set.
            return when {
                buildConfigProvider.isUiTestBuild -> profileUITestLoginHelper.get()
                else -> object : LifecycleObserver {}
            }
        }
    }
}
