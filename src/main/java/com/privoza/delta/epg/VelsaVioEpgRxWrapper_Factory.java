/*
 * Builds a VelsaVioEpgRxWrapper from an API client, the Application, the build flavor and a date
 * provider. All four are resolved in get() and passed through newInstance to the constructor.
 */
package com.privoza.delta.epg;

import android.app.Application;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names no scope, unlike the FragmentScope factories in this package, and get()
 * keeps no instance, so each call yields a new wrapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VelsaVioEpgRxWrapper_Factory implements Factory<VelsaVioEpgRxWrapper> {
  private final Provider<VelsaVioEpgApiInterface> epgApiClientProvider;

  /**
   * Typed as Application rather than a general Context, so only the application object can be
   * supplied as the wrapper's context.
   */
  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<DateProvider> dateProvider;

  public VelsaVioEpgRxWrapper_Factory(Provider<VelsaVioEpgApiInterface> epgApiClientProvider,
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<DateProvider> dateProvider) {
    this.epgApiClientProvider = epgApiClientProvider;
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public VelsaVioEpgRxWrapper get() {
    // Makes four lookups per call in field order; the values are captured once, so anything a
    // provider would return later does not reach this wrapper.
    return newInstance(epgApiClientProvider.get(), contextProvider.get(), buildFlavorProvider.get(), dateProvider.get());
  }

  public static VelsaVioEpgRxWrapper_Factory create(
      Provider<VelsaVioEpgApiInterface> epgApiClientProvider, Provider<Application> contextProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<DateProvider> dateProvider) {
    return new VelsaVioEpgRxWrapper_Factory(epgApiClientProvider, contextProvider, buildFlavorProvider, dateProvider);
  }

  public static VelsaVioEpgRxWrapper newInstance(VelsaVioEpgApiInterface epgApiClient,
      Application context, BuildFlavor buildFlavor, DateProvider dateProvider) {
    return new VelsaVioEpgRxWrapper(epgApiClient, context, buildFlavor, dateProvider);
  }
}
