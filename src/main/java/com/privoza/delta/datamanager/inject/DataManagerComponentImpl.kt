/*
 * Dagger generates the data-manager graph from this interface. It combines the four local modules
 * with bindings exported by six upstream components.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

/**
 * ApplicationScope ties the scoped providers, the Bus and the video repository, to this component,
 * so each component builds each of them once.
 */
@ApplicationScope
@Component(
    modules = [
        DataManagerModule::class,
        WelcomeScreenModule::class,
        ProfileRepositoryModule::class,
        PlayerRepositoryModule::class
    ],
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        ProfileComponent::class,
        NetworkComponent::class,
        AuthenticationComponent::class,
        CMSComponent::class
    ]
)
interface DataManagerComponentImpl : DataManagerComponent
