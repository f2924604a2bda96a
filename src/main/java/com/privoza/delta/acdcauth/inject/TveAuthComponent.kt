package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.CMSComponent

import dagger.Component

import javax.inject.Singleton

/**
 * TVE auth graph built from the config, common and CMS components. It hands out AcdcAuthComponent
 * builders that share its bindings.
 */
@Singleton
@Component(
    modules = [
        TveAuthModule::class
    ],
    dependencies = [
        ConfigComponent::class,
        CommonComponent::class,
        CMSComponent::class
    ]
)
interface TveAuthComponent {

    /**
     * Implemented by the Application so callers can reach the component.
     */
    interface Owner {

        val tveAuthComponent: TveAuthComponent
    }

    fun getAuthTokenUpdatePolicy(): AuthTokenUpdatePolicy

    fun getAcdcAuthComponentBuilder(): AcdcAuthComponent.Builder
}
