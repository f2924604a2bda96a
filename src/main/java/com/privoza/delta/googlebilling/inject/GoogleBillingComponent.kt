/*
 * Application-scoped Dagger component that exposes IapComponent. Its bindings come from the
 * common, configuration, IAP SDK provider and analytics component dependencies together with
 * FoxIAPModule, so all four dependency components must be supplied when it is built.
 */
package com.privoza.delta.googlebilling.inject

import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.googlebilling.integration.inject.FoxIAPModule
import com.privoza.delta.inject.ApplicationScope

import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        ConfigComponent::class,
        IapSdkProviderComponent::class,
        AnalyticsComponent::class
    ],
    modules = [
        FoxIAPModule::class
    ]
)
interface GoogleBillingComponent : IapComponent
