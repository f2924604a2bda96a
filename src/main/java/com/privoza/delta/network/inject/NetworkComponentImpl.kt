/*
 * Dagger generates the concrete network component from this interface. It builds everything from
 * NetworkModule and draws the rest from the common and config components.
 */
package com.privoza.delta.network.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope

import dagger.Component

@ApplicationScope
@Component(
    dependencies = [CommonComponent::class, ConfigComponent::class],
    modules = [NetworkModule::class]
)
internal interface NetworkComponentImpl : NetworkComponent
