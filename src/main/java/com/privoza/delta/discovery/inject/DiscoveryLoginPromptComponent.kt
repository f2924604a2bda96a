/*
 * Dagger subcomponent for the login prompt, scoped per fragment. The builder binds the hosting
 * Fragment. The built graph yields the presenter and the ForFragment-qualified lifecycle
 * observers, including the one DiscoveryLoginPromptModule contributes.
 */
package com.privoza.delta.discovery.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [DiscoveryLoginPromptModule::class])
interface DiscoveryLoginPromptComponent {

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    val loginPromptPresenter: DiscoveryLoginPromptPresenter

    @Subcomponent.Builder
    interface Builder {

        fun build(): DiscoveryLoginPromptComponent

        /**
         * This must be called before build(), which fails while this instance is unbound.
         */
        @BindsInstance
        fun fragment(fragment: Fragment): Builder
    }
}
