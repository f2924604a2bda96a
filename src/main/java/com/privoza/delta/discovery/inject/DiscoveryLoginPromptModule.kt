/*
 * Adds the login prompt presenter to the ForFragment LifecycleObserver set by wrapping it with
 * enforceWhileStarted. The fragment registers that set on its lifecycle in onCreate.
 */
package com.privoza.delta.discovery.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class DiscoveryLoginPromptModule {

    companion object {

        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun DiscoveryLoginPromptPresenter.provideAs(): LifecycleObserver {
            return enforceWhileStarted()
        }
    }
}
