/*
 * Dagger factory that supplies a VelsaVioIapApiCoroutineInterface by calling the static
 * bindFoxIAPApiInterface method of VelsaVioSDKInitializersModule with the Application and
 * BuildFlavor from its providers. get resolves both providers on each call and delegates to the
 * static helper, which adds a null check on the module's result.
 */
package com.privoza.delta.configuration.initialiser.di;

import android.app.Application;

import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiCoroutineInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory implements Factory<VelsaVioIapApiCoroutineInterface> {
  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory(
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider) {
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public VelsaVioIapApiCoroutineInterface get() {
    return bindFoxIAPApiInterface(contextProvider.get(), buildFlavorProvider.get());
  }

  /**
   * create only keeps the providers; nothing is resolved until get.
   */
  public static VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory create(
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider) {
    return new VelsaVioSDKInitializersModule_BindFoxIAPApiInterfaceFactory(contextProvider, buildFlavorProvider);
  }

  public static VelsaVioIapApiCoroutineInterface bindFoxIAPApiInterface(Application context,
      BuildFlavor buildFlavor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null binding fails here instead of reaching an injected class.
    return Preconditions.checkNotNullFromProvides(VelsaVioSDKInitializersModule.bindFoxIAPApiInterface(context, buildFlavor));
  }
}
