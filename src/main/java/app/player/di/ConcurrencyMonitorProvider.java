/*
 * Supplies a ParcelableConcurrencyMonitor made by PlayerModule.factory from the Application and a
 * ClientConfiguration. The abstract class has no get(), so only the static method is called, and
 * it throws a NullPointerException when the module returns null.
 */
package app.player.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;

public abstract class ConcurrencyMonitorProvider implements Factory<ParcelableConcurrencyMonitor> {
  public static ParcelableConcurrencyMonitor provideConcurrencyMonitor(Application application,
      ClientConfiguration configuration) {
    ParcelableConcurrencyMonitor instance = PlayerModule.factory.provideConcurrencyMonitor(application, configuration);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
