/*
 * Injection factory that wraps its Provider through ProviderUtils.lazy on each get call. It builds
 * a new VideoNavigatorImpl from that wrapper every time.
 */
package app.download.factory;

import app.di.internal.InstanceFactory;
import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;

public final class SchedulerFactory implements InstanceFactory {
   private final Provider provider;

   public SchedulerFactory(Provider provider) {
      this.provider = provider;
   }

   public static SchedulerFactory createFactory(Provider provider) {
      return new SchedulerFactory(provider);
   }

   public static VideoNavigatorImpl createScheduler(Supplier provider) {
      return new VideoNavigatorImpl(provider);
   }

   @Override
   public VideoNavigatorImpl get() {
      return createScheduler(ProviderUtils.lazy(this.provider));
   }
}
