/*
 * Dagger component that assembles ConfigModule and VelsaVioSDKInitializersModule. Any binding the
 * modules use but do not provide, such as Application or Gson, must come from the two dependency
 * components.
 */
package com.privoza.delta.configuration.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.initialiser.di.VelsaVioSDKInitializersModule
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent

import dagger.Component

@ApplicationScope
@Component(
    modules = [
        ConfigModule::class,
        VelsaVioSDKInitializersModule::class
    ],
    dependencies = [
        CommonComponent::class,
        CMSComponent::class
    ]
)
internal interface ConfigComponentImpl : ConfigComponent {
    /**
     * Dagger's build() throws IllegalStateException if either dependency component was not set.
     */
    @Component.Builder
    interface Builder {
        fun commonComponent(commonComponent: CommonComponent): Builder
        fun cmsComponent(cmsComponent: CMSComponent): Builder
        fun build(): ConfigComponentImpl
    }
}
