/*
 * Dagger subcomponent for the confirmation prompt, with one graph per fragment. Its builder binds
 * the hosting Fragment. The built graph exposes the view delegate and the ForFragment-qualified
 * observer set that the fragment registers.
 */
package com.privoza.delta.discovery.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DiscoveryConfirmationPromptModule::class])
interface DiscoveryConfirmationPromptComponent {

    val discoveryConfirmationPromptViewDelegate: DiscoveryConfirmationPromptViewDelegate

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {

        fun build(): DiscoveryConfirmationPromptComponent

        // This must be called before build(), because Dagger's generated builder fails when a
        // bound instance is missing.
        @BindsInstance
        fun fragment(fragment: Fragment): Builder
    }
}
