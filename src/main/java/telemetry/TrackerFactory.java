/*
 * A dependency-injection factory that builds a new PageLoadTimer on each get() call. Its three
 * providers are resolved and cast to TelemetryProvider, Clock2 and EnvironmentSettings, in that
 * order.
 */
package telemetry;

import com.privoza.delta.common.EnvironmentSettings;
import dagger.internal.Factory;
import app.epg.items.Clock2;

public final class TrackerFactory implements Factory {
   /**
    * Field names don't match their types: analyticsProvider yields TelemetryProvider, dataProvider
    * yields Clock2 and managerProvider yields EnvironmentSettings.
    */
   private final javax.inject.Provider analyticsProvider;
   private final javax.inject.Provider dataProvider;
   private final javax.inject.Provider managerProvider;

   public TrackerFactory(javax.inject.Provider analyticsProvider, javax.inject.Provider dataProvider, javax.inject.Provider managerProvider) {
      this.analyticsProvider = analyticsProvider;
      this.dataProvider = dataProvider;
      this.managerProvider = managerProvider;
   }

   public static TrackerFactory create(javax.inject.Provider analyticsProvider, javax.inject.Provider dataProvider, javax.inject.Provider managerProvider) {
      return new TrackerFactory(analyticsProvider, dataProvider, managerProvider);
   }

   public static PageLoadTimer newInstance(TelemetryProvider telemetryProvider, Clock2 clock, EnvironmentSettings environmentSettings) {
      return new PageLoadTimer(telemetryProvider, clock, environmentSettings);
   }

   @Override
   public PageLoadTimer get() {
      // A provider returning the wrong type fails here with ClassCastException.
      return newInstance((TelemetryProvider)this.analyticsProvider.get(), (Clock2)this.dataProvider.get(), (EnvironmentSettings)this.managerProvider.get());
   }
}
