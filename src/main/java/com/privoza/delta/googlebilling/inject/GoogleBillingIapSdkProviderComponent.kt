/*
 * Application-scoped component that implements IapSdkProviderComponent. It is built from the
 * common and CMS components plus GoogleBillingModule, which provides the scoped
 * IapConnectionManager.
 */
package com.privoza.delta.googlebilling.inject

import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.inject.CMSComponent

import dagger.Component

@ApplicationScope
@Component(
    dependencies = [
        CommonComponent::class,
        CMSComponent::class,
    ],
    modules = [
        GoogleBillingModule::class,
    ]
)
interface GoogleBillingIapSdkProviderComponent :
    IapSdkProviderComponent
