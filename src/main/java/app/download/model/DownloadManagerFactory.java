/*
 * Injection factory that asks its two providers for an Application and a SchedulerProvider on each
 * get call. It builds a new OfflineVideoViewModel from them.
 */
package app.download.model;

import android.app.Application;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di.internal.InstanceFactory;
import javax.inject.Provider;

public final class DownloadManagerFactory implements InstanceFactory {
   private final Provider applicationProvider;
   private final Provider configProvider;

   public DownloadManagerFactory(Provider applicationProvider, Provider configProvider) {
      this.applicationProvider = applicationProvider;
      this.configProvider = configProvider;
   }

   public static DownloadManagerFactory ofProviders(Provider application, Provider config) {
      return new DownloadManagerFactory(application, config);
   }

   public static OfflineVideoViewModel createManager(Application application, SchedulerProvider config) {
      return new OfflineVideoViewModel(application, config);
   }

   @Override
   public OfflineVideoViewModel get() {
      // The raw provider results are cast here. A provider that supplies any other type fails at
      // this line with ClassCastException.
      return createManager((Application)this.applicationProvider.get(), (SchedulerProvider)this.configProvider.get());
   }
}
