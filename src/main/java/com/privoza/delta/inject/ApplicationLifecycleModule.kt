/*
 * Contributes application lifecycle hooks to Dagger multibound sets. Two policies become
 * LifecycleObservers through enforceOnStart. Build flags choose between real and placeholder
 * entries for the ActivityLifecycleCallbacks set and for the observer set. Each provider adds
 * exactly one element whatever the build.
 */
package com.privoza.delta.inject

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy
import com.privoza.delta.authentication.torlerio.TorleRioUpdatePolicy
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.debug.DebugItemDecorationAttacher
import com.privoza.delta.profile.test.ProfileUITestLoginHelper
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class ApplicationLifecycleModule {

    @Module
    companion object {

        /**
         * The extension receiver is injected like a parameter, and the returned observer is
         * whatever enforceOnStart builds from that policy.
         */
        @Provides
        @IntoSet
        fun AuthStatusUpdatePolicy.bindAuthStatusUpdatePolicy(): LifecycleObserver =
            enforceOnStart()

        @Provides
        @IntoSet
        fun TorleRioUpdatePolicy.bindTorleRioUpdatePolicy(): LifecycleObserver =
            enforceOnStart()

        @Provides
        @IntoSet
        fun provideDebugItemDecorationAttacher(
            debugItemDecorationAttacher: javax.inject.Provider<DebugItemDecorationAttacher>,
            buildConfigProvider: BuildConfigProvider
        ): Application.ActivityLifecycleCallbacks {
            // Debug builds get the attacher; other builds get a do-nothing callback. The Provider
            // keeps the debug object from being built in release.
            return when {
                buildConfigProvider.isDebuggable -> debugItemDecorationAttacher.get()
                else -> FallbackActivityLifecycleCallbacks()
            }
        }

        @Provides
        @IntoSet
        fun provideProfileUITestLoginHelper(
            profileUITestLoginHelper: javax.inject.Provider<ProfileUITestLoginHelper>,
            buildConfigProvider: BuildConfigProvider
        ): LifecycleObserver {
            // Non-UI-test builds add an empty anonymous observer. Because of the Provider,
            // ProfileUITestLoginHelper is constructed only when isUiTestBuild is true.
            return when {
                buildConfigProvider.isUiTestBuild -> profileUITestLoginHelper.get()
                else -> object : LifecycleObserver {}
            }
        }
    }
}
