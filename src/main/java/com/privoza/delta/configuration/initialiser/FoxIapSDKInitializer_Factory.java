/*
 * Dagger factory for FoxIapSDKInitializer, marked with ApplicationScope. Each get pulls the
 * Application, the VelsaVioIapApiCoroutineInterface and the BuildFlavor from their providers in
 * that order and passes them to newInstance, which calls the constructor. This class holds no
 * instance of its own, so any caching must come from the component.
 */
package com.privoza.delta.configuration.initialiser;

import android.app.Application;

import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class FoxIapSDKInitializer_Factory implements Factory<FoxIapSDKInitializer> {
  /**
   * Despite its name this provider yields the Application, not a plain Context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public FoxIapSDKInitializer_Factory(Provider<Application> contextProvider,
      Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    this.contextProvider = contextProvider;
    this.velsaVioIapInterfaceProvider = velsaVioIapInterfaceProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public FoxIapSDKInitializer get() {
    return newInstance(contextProvider.get(), velsaVioIapInterfaceProvider.get(), buildFlavorProvider.get());
  }

  /**
   * create only stores the three providers.
   */
  public static FoxIapSDKInitializer_Factory create(Provider<Application> contextProvider,
      Provider<VelsaVioIapApiCoroutineInterface> velsaVioIapInterfaceProvider,
      Provider<BuildFlavor> buildFlavorProvider) {
    return new FoxIapSDKInitializer_Factory(contextProvider, velsaVioIapInterfaceProvider, buildFlavorProvider);
  }

  /**
   * Static construction path; the parameter order here must match the order used in get and the
   * constructor's signature.
   */
  public static FoxIapSDKInitializer newInstance(Application context,
      VelsaVioIapApiCoroutineInterface velsaVioIapInterface, BuildFlavor buildFlavor) {
    return new FoxIapSDKInitializer(context, velsaVioIapInterface, buildFlavor);
  }
}
