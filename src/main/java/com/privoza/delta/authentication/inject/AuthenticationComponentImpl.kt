/*
 * Dagger component that generates the AuthenticationComponent implementation, scoped to
 * ApplicationScope. It takes its own bindings from AuthManagerModule and everything else from the
 * five listed parent components, which must be supplied when the component is built.
 */
package com.privoza.delta.authentication.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.network.inject.NetworkComponent
import dagger.Component

@ApplicationScope
@Component(
        modules = [
            AuthManagerModule::class
        ],
        dependencies = [
            ConfigComponent::class,
            NetworkComponent::class,
            CommonComponent::class,
            AnalyticsComponent::class,
            CMSComponent::class
        ]
)
internal interface AuthenticationComponentImpl : AuthenticationComponent
