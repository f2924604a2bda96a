/*
 * Builds a FoxEpgManager from four dependencies, the EPG API client, the Application, the
 * BuildFlavor and the DateProvider, each pulled from its own Provider and handed to
 * FoxEpgModule.Companion.providesFoxEpgManager. get() resolves all four providers on every call
 * and this class caches nothing, so keeping one manager per ApplicationScope, as the metadata
 * names, depends on code outside this class. A null manager from the module method makes the call
 * fail instead of being injected.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.flavor.BuildFlavor;
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoxEpgModule_Companion_ProvidesFoxEpgManagerFactory implements Factory<FoxEpgManager> {
  private final Provider<VelsaVioEpgApiInterface> apiProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<DateProvider> dateProvider;

  public FoxEpgModule_Companion_ProvidesFoxEpgManagerFactory(
      Provider<VelsaVioEpgApiInterface> apiProvider, Provider<Application> contextProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<DateProvider> dateProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public FoxEpgManager get() {
    // Providers are asked in parameter order (api, context, buildFlavor, dateProvider), so if one
    // throws, the providers after it are never asked and the module method is not reached.
    return providesFoxEpgManager(apiProvider.get(), contextProvider.get(), buildFlavorProvider.get(), dateProvider.get());
  }

  public static FoxEpgModule_Companion_ProvidesFoxEpgManagerFactory create(
      Provider<VelsaVioEpgApiInterface> apiProvider, Provider<Application> contextProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<DateProvider> dateProvider) {
    return new FoxEpgModule_Companion_ProvidesFoxEpgManagerFactory(apiProvider, contextProvider, buildFlavorProvider, dateProvider);
  }

  public static FoxEpgManager providesFoxEpgManager(VelsaVioEpgApiInterface api, Application context,
      BuildFlavor buildFlavor, DateProvider dateProvider) {
    // Throws NullPointerException if the module returns null. The static form lets callers that
    // already hold the four values build a manager without going through providers.
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.Companion.providesFoxEpgManager(api, context, buildFlavor, dateProvider));
  }
}
