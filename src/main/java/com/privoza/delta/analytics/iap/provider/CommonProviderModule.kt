/*
 * In any component that includes this module, Dagger answers requests for
 * SubscriptionDetailsProvider with the injected IapSubscriptionDetailsProvider, with no
 * hand-written factory.
 */
package com.privoza.delta.analytics.iap.provider

import com.privoza.delta.analytics.iap.IapSubscriptionDetailsProvider
import com.privoza.delta.provider.SubscriptionDetailsProvider

import dagger.Binds
import dagger.Module

@Module
abstract class CommonProviderModule {
  @Binds
  abstract fun bindSubscriptionDetailsProvider(subscriptionDetailsProvider: IapSubscriptionDetailsProvider): SubscriptionDetailsProvider
}
