/*
 * A dependency-injection factory that creates a new TelemetryCommonAttributes on each get() call.
 * Three of its four providers are resolved with get() and cast to the constructor's parameter
 * types. The config provider is instead passed through ProviderUtils.lazy, and the Supplier that
 * comes back is handed to the constructor without its get() being called.
 */
package telemetry;

import android.content.Context;

import app.analytics8.AnalyticsDataProvider;
import com.privoza.delta.build.BuildConfigProvider;
import dagger.internal.Factory;
import provider.ProviderUtils;
import app.di5.Supplier;

public final class ReporterFactory implements Factory {
   private final javax.inject.Provider contextProvider;
   private final javax.inject.Provider configProvider;
   /**
    * Despite its name, this provider is cast to AnalyticsDataProvider in get().
    */
   private final javax.inject.Provider bridgeProvider;
   /**
    * Despite its name, this provider is cast to BuildConfigProvider in get().
    */
   private final javax.inject.Provider cacheProvider;

   public ReporterFactory(javax.inject.Provider contextProvider, javax.inject.Provider configProvider, javax.inject.Provider bridgeProvider, javax.inject.Provider cacheProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.bridgeProvider = bridgeProvider;
      this.cacheProvider = cacheProvider;
   }

   public static ReporterFactory create(javax.inject.Provider contextProvider, javax.inject.Provider configProvider, javax.inject.Provider bridgeProvider, javax.inject.Provider cacheProvider) {
      return new ReporterFactory(contextProvider, configProvider, bridgeProvider, cacheProvider);
   }

   /**
    * Direct construction path for callers that already hold the resolved dependencies.
    */
   public static TelemetryCommonAttributes newInstance(Context context, Supplier supplier, AnalyticsDataProvider analyticsDataProvider, BuildConfigProvider buildConfigProvider) {
      return new TelemetryCommonAttributes(context, supplier, analyticsDataProvider, buildConfigProvider);
   }

   @Override
   public TelemetryCommonAttributes get() {
      // Each cast throws ClassCastException if a provider yields a different type.
      return newInstance((Context)this.contextProvider.get(), ProviderUtils.lazy(this.configProvider), (AnalyticsDataProvider)this.bridgeProvider.get(), (BuildConfigProvider)this.cacheProvider.get());
   }
}
