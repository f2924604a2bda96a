package telemetry;

import android.content.Context;

import app.analytics8.AnalyticsDataProvider;
import config.BuildConfigProvider;
import collection.ui.Provider2;
import collection.ui.ProviderUtils;
import app.di5.Supplier;

/**
 * Dagger-style factory: each get() builds a new TelemetryCommonAttributes from the four providers.
 */
public final class ReporterFactory implements Provider2 {
   private final inject.Provider2 contextProvider;
   private final inject.Provider2 configProvider;
   private final inject.Provider2 bridgeProvider;
   private final inject.Provider2 cacheProvider;

   /**
    * Parameter order binds providers to argument types: bridgeProvider feeds AnalyticsDataProvider
    * and cacheProvider feeds BuildConfigProvider.
    */
   public ReporterFactory(inject.Provider2 contextProvider, inject.Provider2 configProvider, inject.Provider2 bridgeProvider, inject.Provider2 cacheProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.bridgeProvider = bridgeProvider;
      this.cacheProvider = cacheProvider;
   }

   public static ReporterFactory create(inject.Provider2 contextProvider, inject.Provider2 configProvider, inject.Provider2 bridgeProvider, inject.Provider2 cacheProvider) {
      return new ReporterFactory(contextProvider, configProvider, bridgeProvider, cacheProvider);
   }

   public static TelemetryCommonAttributes newInstance(Context context, Supplier supplier, AnalyticsDataProvider analyticsDataProvider, BuildConfigProvider buildConfigProvider) {
      return new TelemetryCommonAttributes(context, supplier, analyticsDataProvider, buildConfigProvider);
   }

   @Override
   public TelemetryCommonAttributes get() {
      // Context, analytics and build config are resolved on every call, but the config provider is
      // handed over as a lazy Supplier rather than resolved here.
      return newInstance((Context)this.contextProvider.get(), ProviderUtils.lazy(this.configProvider), (AnalyticsDataProvider)this.bridgeProvider.get(), (BuildConfigProvider)this.cacheProvider.get());
   }
}
