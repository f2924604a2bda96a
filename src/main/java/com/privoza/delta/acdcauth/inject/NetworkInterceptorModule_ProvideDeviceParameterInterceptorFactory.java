/*
 * Supplies DeviceParametersInterceptor under the InterceptorDeviceParameter qualifier by calling
 * the module's provide method with an AcdcApi taken from its provider. The scope named in the
 * metadata is not applied here: each get() builds a new interceptor.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata("com.privoza.delta.acdcauth.inject.InterceptorDeviceParameter")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory implements Factory<DeviceParametersInterceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<AcdcApi> acdcApiProvider;

  public NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory(
      NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
    this.module = module;
    this.acdcApiProvider = acdcApiProvider;
  }

  @Override
  public DeviceParametersInterceptor get() {
    // Calls the AcdcApi provider on every get(), so each interceptor wraps whatever AcdcApi that
    // provider returns at that moment.
    return provideDeviceParameterInterceptor(module, acdcApiProvider.get());
  }

  public static NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory create(
      NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
    return new NetworkInterceptorModule_ProvideDeviceParameterInterceptorFactory(module, acdcApiProvider);
  }

  public static DeviceParametersInterceptor provideDeviceParameterInterceptor(
      NetworkInterceptorModule instance, AcdcApi acdcApi) {
    // checkNotNullFromProvides throws if the module method returns null, since the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceParameterInterceptor(acdcApi));
  }
}
