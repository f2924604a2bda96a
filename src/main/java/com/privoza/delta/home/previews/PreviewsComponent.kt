/*
 * Declares a fragment-scoped Dagger subcomponent for previews, built from PreviewsModule plus a
 * fragment and a configuration bound at build time. It exposes the set of lifecycle observers
 * qualified for the fragment.
 */
package com.privoza.delta.home.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [PreviewsModule::class])
interface PreviewsComponent {

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance fun fragment(fragment: Fragment): Builder
        @BindsInstance fun configuration(configuration: PreviewsConfiguration): Builder
        fun build(): PreviewsComponent
    }

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>
}
