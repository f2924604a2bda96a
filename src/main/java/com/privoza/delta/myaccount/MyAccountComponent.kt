/*
 * Dagger component at fragment scope that uses the application component's bindings together with
 * MyAccountModule and injects the account, profile and CCPA settings fragments. Before build(),
 * the builder takes the application component and the hosting Fragment.
 */
package com.privoza.delta.myaccount

import androidx.fragment.app.Fragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import dagger.BindsInstance
import dagger.Component

@FragmentScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [MyAccountModule::class]
)
interface MyAccountComponent {

    @Component.Builder
    interface Builder {
        fun appComponent(comp: ApplicationComponent): MyAccountComponent.Builder

        /**
         * Makes this Fragment available as a dependency inside the graph.
         */
        @BindsInstance
        fun fragment(fragment: Fragment): MyAccountComponent.Builder

        fun build(): MyAccountComponent
    }

    fun inject(fragment: MyAccountFragment)

    fun inject(fragment: MyProfileFragment)

    fun inject(fragment: CcpaSettingsFragment)
}
