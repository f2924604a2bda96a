/*
 * Adds the confirmation view delegate to the ForFragment observer set by turning it into a
 * LifecycleObserver through enforceWhileStarted.
 */
package com.privoza.delta.discovery.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlin.jvm.JvmStatic

@Module
abstract class DiscoveryConfirmationPromptModule {

    companion object {

        /**
         * The delegate is fragment-scoped, so this receiver is the same instance the component
         * hands to the fragment.
         */
        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun DiscoveryConfirmationPromptViewDelegate.provideAs(): LifecycleObserver {
            return enforceWhileStarted()
        }
    }
}
