/*
 * Dagger factory producing a VelsaVioIapApiCoroutineInterface through the bindFoxIAPApiInterface
 * method on the Companion member of VelsaVioSDKInitializersModule. Each get fetches the
 * Application and BuildFlavor, then the static helper invokes the Companion method and null-checks
 * its result.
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

/**
 * Scope metadata records ApplicationScope, yet get itself calls the module method on every call
 * unless something wraps this factory.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioSDKInitializersModule_Companion_BindFoxIAPApiInterfaceFactory implements Factory<VelsaVioIapApiCoroutineInterface> {
  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  public VelsaVioSDKInitializersModule_Companion_BindFoxIAPApiInterfaceFactory(
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider) {
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
  }

  @Override
  public VelsaVioIapApiCoroutineInterface get() {
    return bindFoxIAPApiInterface(contextProvider.get(), buildFlavorProvider.get());
  }

  public static VelsaVioSDKInitializersModule_Companion_BindFoxIAPApiInterfaceFactory create(
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider) {
    return new VelsaVioSDKInitializersModule_Companion_BindFoxIAPApiInterfaceFactory(contextProvider, buildFlavorProvider);
  }

  public static VelsaVioIapApiCoroutineInterface bindFoxIAPApiInterface(Application context,
      BuildFlavor buildFlavor) {
    // Unlike the similar factory that calls the module directly, this call goes through the
    // Companion member; a null return raises a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(VelsaVioSDKInitializersModule.Companion.bindFoxIAPApiInterface(context, buildFlavor));
  }
}
