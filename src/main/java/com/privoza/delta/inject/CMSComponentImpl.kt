/*
 * Dagger component that builds the CMSComponent graph from the feature-flag, Optimizely, context
 * and CMS modules, keeping ApplicationScope bindings as one instance per component. Callers set
 * the build config provider, the feature-flag initializer and the context module on the Builder
 * before calling build().
 */
package com.privoza.delta.inject

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.featureflag.inject.FeatureFlagModule
import com.privoza.delta.featureflag.inject.OptimizelyModule
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.inject.module.CmsModule
import com.privoza.delta.inject.module.ContextModule
import dagger.BindsInstance
import dagger.Component

@ApplicationScope
@Component(modules = [FeatureFlagModule::class, OptimizelyModule::class, ContextModule::class, CmsModule::class])
internal interface CMSComponentImpl : CMSComponent {

    @Component.Builder
    interface Builder {

        fun build(): CMSComponentImpl

        @BindsInstance
        fun buildConfigProvider(buildConfigProvider: BuildConfigProvider): Builder

        /**
         * Bound as an instance, so getFeatureFlagInitializer() returns this same object rather
         * than a new one.
         */
        @BindsInstance
        fun featureFlagInitializer(featureFlagInitializer: FeatureFlagInitializer): Builder

        fun contextModule(contextModule: ContextModule): Builder
    }
}
