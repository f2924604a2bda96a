package app.download.model;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di.inject.InstanceProvider;
import app.di.internal.InstanceFactory;

/**
 * Injection factory that builds the view model from application and scheduler providers.
 */
public final class DownloadManagerFactory implements InstanceFactory {
   private final InstanceProvider applicationProvider;
   private final InstanceProvider configProvider;

   public DownloadManagerFactory(InstanceProvider applicationProvider, InstanceProvider configProvider) {
      this.applicationProvider = applicationProvider;
      this.configProvider = configProvider;
   }

   public static DownloadManagerFactory ofProviders(InstanceProvider application, InstanceProvider config) {
      return new DownloadManagerFactory(application, config);
   }

   public static OfflineVideoViewModel createManager(Application application, SchedulerProvider config) {
      return new OfflineVideoViewModel(application, config);
   }

   @Override
   public OfflineVideoViewModel get() {
      // Both providers are read on every call, so each get returns a new view model.
      return createManager((Application)this.applicationProvider.get(), (SchedulerProvider)this.configProvider.get());
   }
}
