/*
 * Has Dagger generate the D2cComponent implementation at application scope. Objects come from the
 * listed upstream components, which must be supplied when this component is built, and from
 * D2cModule's repository binding.
 */
package com.privoza.delta.d2c.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent

import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        NetworkComponent::class,
        DataManagerComponent::class,
        ProfileComponent::class,
        AnalyticsComponent::class,
        AuthenticationComponent::class,
        IapComponent::class
    ],
    modules = [D2cModule::class]
)
/**
 * Adds no members; every provision and inject method comes from D2cComponent.
 */
interface D2cComponentImpl : D2cComponent
