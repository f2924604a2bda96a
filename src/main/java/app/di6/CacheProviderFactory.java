/*
 * Supplies a SchedulerProvider from ProvidersModule.schedulerProvider(), which takes no inputs, so
 * one shared factory instance serves every caller.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.common.scheduler.SchedulerProvider;

public final class CacheProviderFactory implements Factory<SchedulerProvider> {
  public static CacheProviderFactory create() {
    return SingletonHolder.getInstance();
  }

  public static SchedulerProvider provideCache() {
    return (SchedulerProvider) Preconditions.checkNotNull(ProvidersModule.schedulerProvider());
  }

  @Override
  public SchedulerProvider get() {
    return provideCache();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE on the first getInstance() call, and class
   * initialisation makes that creation happen only once, even across threads.
   */
  private static abstract class SingletonHolder {
    private static final CacheProviderFactory INSTANCE = new CacheProviderFactory();

    static CacheProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
