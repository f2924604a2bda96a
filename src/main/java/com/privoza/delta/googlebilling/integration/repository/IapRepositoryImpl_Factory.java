/*
 * Assembles IapRepositoryImpl from eight dependencies: an IAPHelper, a
 * CoroutineDispatcherProvider, the VelsaVio coroutine IAP API, four mappers, and an
 * IapFoxGoogleCallbackMapper.Factory. get resolves all eight providers in constructor order and
 * passes the results to newInstance, so the repository receives finished objects rather than
 * providers. The callback mapper needs a callback that is only known at call time. The repository
 * therefore gets a factory whose create builds one mapper per callback, while
 * FoxBillingStatusCodeMapper is also injected into the repository directly.
 */
package com.privoza.delta.googlebilling.integration.repository;

import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.googlebilling.helper.IAPHelper;
import com.privoza.delta.googlebilling.integration.mapper.FoxBillingStatusCodeMapper;
import com.privoza.delta.googlebilling.integration.mapper.IApSkuDetailsMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapFoxGoogleCallbackMapper;
import com.privoza.delta.googlebilling.integration.mapper.IapPurchaseDetailsMapper;
import com.privoza.delta.googlebilling.integration.mapper.PurchaseSubscriptionStatusMapper;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapRepositoryImpl_Factory implements Factory<IapRepositoryImpl> {
  private final Provider<IAPHelper> iapHelperProvider;

  /**
   * Despite its name, this field is a Provider that yields a CoroutineDispatcherProvider; it is
   * not the dispatcher itself.
   */
  private final Provider<CoroutineDispatcherProvider> dispatcherProvider;

  private final Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider;

  private final Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider;

  /**
   * Supplies the factory interface rather than a mapper, because each IapFoxGoogleCallbackMapper
   * also needs a callback passed to create.
   */
  private final Provider<IapFoxGoogleCallbackMapper.Factory> iapFoxGoogleCallbackMapperFactoryProvider;

  /**
   * This mapper type also feeds IapFoxGoogleCallbackMapper_Factory through a separate provider.
   * FoxBillingStatusCodeMapper_Factory builds a new mapper on every get, so the repository and
   * each callback mapper can hold different instances unless a scope binds them together.
   */
  private final Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider;

  private final Provider<IApSkuDetailsMapper> iApSkuDetailsMapperProvider;

  private final Provider<IapPurchaseDetailsMapper> iapPurchaseDetailsMapperProvider;

  public IapRepositoryImpl_Factory(Provider<IAPHelper> iapHelperProvider,
      Provider<CoroutineDispatcherProvider> dispatcherProvider,
      Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider,
      Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider,
      Provider<IapFoxGoogleCallbackMapper.Factory> iapFoxGoogleCallbackMapperFactoryProvider,
      Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider,
      Provider<IApSkuDetailsMapper> iApSkuDetailsMapperProvider,
      Provider<IapPurchaseDetailsMapper> iapPurchaseDetailsMapperProvider) {
    this.iapHelperProvider = iapHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.velsaVioIapInterfaceProvider = velsaVioIapInterfaceProvider;
    this.purchaseSubscriptionStatusMapperProvider = purchaseSubscriptionStatusMapperProvider;
    this.iapFoxGoogleCallbackMapperFactoryProvider = iapFoxGoogleCallbackMapperFactoryProvider;
    this.foxBillingStatusCodeMapperProvider = foxBillingStatusCodeMapperProvider;
    this.iApSkuDetailsMapperProvider = iApSkuDetailsMapperProvider;
    this.iapPurchaseDetailsMapperProvider = iapPurchaseDetailsMapperProvider;
  }

  @Override
  public IapRepositoryImpl get() {
    return newInstance(iapHelperProvider.get(), dispatcherProvider.get(), velsaVioIapInterfaceProvider.get(), purchaseSubscriptionStatusMapperProvider.get(), iapFoxGoogleCallbackMapperFactoryProvider.get(), foxBillingStatusCodeMapperProvider.get(), iApSkuDetailsMapperProvider.get(), iapPurchaseDetailsMapperProvider.get());
  }

  /**
   * The first parameter uses the imported Provider and the rest spell out javax.inject.Provider;
   * both name the same interface, so callers pass them alike.
   */
  public static IapRepositoryImpl_Factory create(Provider<IAPHelper> iapHelperProvider,
      javax.inject.Provider<CoroutineDispatcherProvider> dispatcherProvider,
      javax.inject.Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider,
      javax.inject.Provider<PurchaseSubscriptionStatusMapper> purchaseSubscriptionStatusMapperProvider,
      javax.inject.Provider<IapFoxGoogleCallbackMapper.Factory> iapFoxGoogleCallbackMapperFactoryProvider,
      javax.inject.Provider<FoxBillingStatusCodeMapper> foxBillingStatusCodeMapperProvider,
      javax.inject.Provider<IApSkuDetailsMapper> iApSkuDetailsMapperProvider,
      javax.inject.Provider<IapPurchaseDetailsMapper> iapPurchaseDetailsMapperProvider) {
    return new IapRepositoryImpl_Factory(iapHelperProvider, dispatcherProvider, velsaVioIapInterfaceProvider, purchaseSubscriptionStatusMapperProvider, iapFoxGoogleCallbackMapperFactoryProvider, foxBillingStatusCodeMapperProvider, iApSkuDetailsMapperProvider, iapPurchaseDetailsMapperProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold all eight resolved
   * dependencies in constructor order.
   */
  public static IapRepositoryImpl newInstance(IAPHelper iapHelper,
      CoroutineDispatcherProvider dispatcher,
      VelsaVioIapApiCoroutineInterface velsaVioIapInterface,
      PurchaseSubscriptionStatusMapper purchaseSubscriptionStatusMapper,
      IapFoxGoogleCallbackMapper.Factory iapFoxGoogleCallbackMapperFactory,
      FoxBillingStatusCodeMapper foxBillingStatusCodeMapper, IApSkuDetailsMapper iApSkuDetailsMapper,
      IapPurchaseDetailsMapper iapPurchaseDetailsMapper) {
    return new IapRepositoryImpl(iapHelper, dispatcher, velsaVioIapInterface, purchaseSubscriptionStatusMapper, iapFoxGoogleCallbackMapperFactory, foxBillingStatusCodeMapper, iApSkuDetailsMapper, iapPurchaseDetailsMapper);
  }
}
