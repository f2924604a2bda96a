/*
 * Dagger generates this interface's implementation and fills FoxEpgComponent's accessors from
 * FoxEpgModule and from the provision methods of the listed components; ApplicationScope bindings
 * are created once per built component.
 */
package com.privoza.delta.epg.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

/**
 * The Dagger graph behind [FoxEpgComponent]; the application builds it from the six upstream
 * components.
 */
@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        ProfileComponent::class,
        AnalyticsComponent::class,
        AuthenticationComponent::class,
        CMSComponent::class
    ],
    modules = [
        FoxEpgModule::class
    ]
)
/**
 * Declares no members of its own, only the annotations that let Dagger build FoxEpgComponent.
 */
interface FoxEpgComponentImpl : FoxEpgComponent
