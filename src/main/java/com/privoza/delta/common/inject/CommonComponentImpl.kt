/*
 * The Dagger component that builds the CommonComponent graph at application scope, from the listed
 * modules plus what the CMSComponent dependency exposes. Its builder takes instances of some
 * modules, binds the front-door plugin, feature flag initializer and build config provider as
 * ready-made objects, and takes the CMS component. build() then returns the graph, which other
 * code sees only through CommonComponent.
 */
package com.privoza.delta.common.inject

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.accessibility.AccessibilityHelperModule
import com.privoza.delta.common.appreviewprompt.ReviewPromptModule
import com.privoza.delta.common.zennonex.ZennonexHelperModule
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.module.ContextModule

import dagger.BindsInstance
import dagger.Component

/**
 * Bindings marked ApplicationScope in these modules get one instance for each built component.
 */
@ApplicationScope
@Component(
    modules = [
        CommonModule::class,
        OkHttpModule::class,
        ContextModule::class,
        AccessTokenModule::class,
        JsonParserModule::class,
        RetrofitModule::class,
        ConsentModule::class,
        ReviewPromptModule::class,
        AccessibilityHelperModule::class,
        ZennonexHelperModule::class,
    ],
    dependencies = [CMSComponent::class]
)
interface CommonComponentImpl : CommonComponent {

    @Component.Builder
    interface Builder {

        /**
         * Module instances passed here are used as given; Dagger creates a module itself only when
         * it can and none was passed.
         */
        fun okHttpModule(okHttpModule: OkHttpModule): Builder

        fun jsonParserModule(jsonParserModule: JsonParserModule): Builder

        fun contextModule(contextModule: ContextModule): Builder

        /**
         * BindsInstance puts the passed object straight into the graph as its own binding.
         */
        @BindsInstance
        fun frontDoorPlugin(frontDoorPlugin: FrontDoorPlugin): Builder

        @BindsInstance
        fun featureFlagInitializer(featureFlagInitializer: FeatureFlagInitializer): Builder

        /**
         * A component dependency must be set before build(); Dagger's generated build() throws if
         * it is missing.
         */
        fun cmsComponent(cmsComponent: CMSComponent): Builder

        @BindsInstance
        fun buildConfigProvider(buildConfigProvider: BuildConfigProvider): Builder

        fun build(): CommonComponentImpl
    }
}
