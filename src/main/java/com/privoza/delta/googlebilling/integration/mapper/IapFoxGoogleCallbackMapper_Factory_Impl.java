/*
 * Adapts the delegate factory to the IapFoxGoogleCallbackMapper.Factory interface. Callers then
 * get a mapper by passing only a callback, and the delegate adds the injected status mapper.
 */
package com.privoza.delta.googlebilling.integration.mapper;

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class IapFoxGoogleCallbackMapper_Factory_Impl implements IapFoxGoogleCallbackMapper.Factory {
  private final IapFoxGoogleCallbackMapper_Factory delegateFactory;

  IapFoxGoogleCallbackMapper_Factory_Impl(IapFoxGoogleCallbackMapper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IapFoxGoogleCallbackMapper create(IapFoxPurchaseUpdateCallback callback) {
    return delegateFactory.get(callback);
  }

  /**
   * Wraps one new adapter in InstanceFactory, so the returned Provider hands back that same
   * adapter on every get.
   */
  public static Provider<IapFoxGoogleCallbackMapper.Factory> create(
      IapFoxGoogleCallbackMapper_Factory delegateFactory) {
    return InstanceFactory.create(new IapFoxGoogleCallbackMapper_Factory_Impl(delegateFactory));
  }
}
