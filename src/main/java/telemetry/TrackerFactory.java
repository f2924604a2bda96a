package telemetry;

import com.privoza.delta.common.EnvironmentSettings;
import collection.ui.Provider2;
import app.epg.items.Clock2;

/**
 * Builds a new PageLoadTimer on every get(). The providers map in order to TelemetryProvider,
 * Clock2 and EnvironmentSettings.
 */
public final class TrackerFactory implements Provider2 {
   private final inject.Provider2 analyticsProvider;
   private final inject.Provider2 dataProvider;
   private final inject.Provider2 managerProvider;

   public TrackerFactory(inject.Provider2 analyticsProvider, inject.Provider2 dataProvider, inject.Provider2 managerProvider) {
      this.analyticsProvider = analyticsProvider;
      this.dataProvider = dataProvider;
      this.managerProvider = managerProvider;
   }

   public static TrackerFactory create(inject.Provider2 analyticsProvider, inject.Provider2 dataProvider, inject.Provider2 managerProvider) {
      return new TrackerFactory(analyticsProvider, dataProvider, managerProvider);
   }

   public static PageLoadTimer newInstance(TelemetryProvider telemetryProvider, Clock2 clock, EnvironmentSettings environmentSettings) {
      return new PageLoadTimer(telemetryProvider, clock, environmentSettings);
   }

   @Override
   public PageLoadTimer get() {
      return newInstance((TelemetryProvider)this.analyticsProvider.get(), (Clock2)this.dataProvider.get(), (EnvironmentSettings)this.managerProvider.get());
   }
}
