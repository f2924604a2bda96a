/*
 * Builds a FoxEpgManager by resolving the API client, the Application, the BuildFlavor and the
 * DateProvider from their providers and passing them to the static
 * FoxEpgModule.providesFoxEpgManager, without going through FoxEpgModule.Companion. The factory
 * only forwards values. It holds no manager, so repeated get() calls construct again unless code
 * outside this class caches the result for the ApplicationScope recorded in the metadata.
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
public final class FoxEpgModule_ProvidesFoxEpgManagerFactory implements Factory<FoxEpgManager> {
  private final Provider<VelsaVioEpgApiInterface> apiProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<DateProvider> dateProvider;

  public FoxEpgModule_ProvidesFoxEpgManagerFactory(Provider<VelsaVioEpgApiInterface> apiProvider,
      Provider<Application> contextProvider, Provider<BuildFlavor> buildFlavorProvider,
      Provider<DateProvider> dateProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public FoxEpgManager get() {
    // Arguments are evaluated left to right, so the API client provider runs first and the
    // DateProvider provider runs last; an exception from any provider stops the rest.
    return providesFoxEpgManager(apiProvider.get(), contextProvider.get(), buildFlavorProvider.get(), dateProvider.get());
  }

  public static FoxEpgModule_ProvidesFoxEpgManagerFactory create(
      Provider<VelsaVioEpgApiInterface> apiProvider, Provider<Application> contextProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<DateProvider> dateProvider) {
    return new FoxEpgModule_ProvidesFoxEpgManagerFactory(apiProvider, contextProvider, buildFlavorProvider, dateProvider);
  }

  public static FoxEpgManager providesFoxEpgManager(VelsaVioEpgApiInterface api, Application context,
      BuildFlavor buildFlavor, DateProvider dateProvider) {
    // checkNotNullFromProvides turns a null manager from the module into an immediate
    // NullPointerException, so a null never gets injected.
    return Preconditions.checkNotNullFromProvides(FoxEpgModule.providesFoxEpgManager(api, context, buildFlavor, dateProvider));
  }
}
