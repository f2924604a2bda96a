/*
 * Builds a DefaultScheduler from five providers. Each get() fetches every value again, so each
 * call returns a new scheduler. The slots are executor, backend registry, x_2, d_2 and b_2, and
 * createScheduler forwards them unchanged in that order. The third slot, held in the field named
 * dateProvider, therefore becomes the scheduler's uploader.
 */
package transport;

import injection.Factory;

import bd0.e_2;

import hd0.x_2;

import id0.d_2;

import jd0.b_2;

import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory {
  private final Provider executorProvider;
  private final Provider backendRegistryProvider;
  /**
   * Its value is cast to x_2 and used as the uploader, whatever the field name suggests.
   */
  private final Provider dateProvider;
  private final Provider eventStoreProvider;
  private final Provider workSchedulerProvider;

  public DefaultSchedulerFactory(
      Provider provider,
      Provider provider2,
      Provider provider3,
      Provider provider4,
      Provider provider5) {
    executorProvider = provider;
    backendRegistryProvider = provider2;
    dateProvider = provider3;
    eventStoreProvider = provider4;
    workSchedulerProvider = provider5;
  }

  @Override
  public DefaultScheduler get() {
    // A provider wired to the wrong slot fails here with ClassCastException, on the first get()
    // rather than when the factory is built.
    return createScheduler(
        (Executor) executorProvider.get(),
        (e_2) backendRegistryProvider.get(),
        (x_2) dateProvider.get(),
        (d_2) eventStoreProvider.get(),
        (b_2) workSchedulerProvider.get());
  }

  public static DefaultSchedulerFactory create(
      Provider provider,
      Provider provider2,
      Provider provider3,
      Provider provider4,
      Provider provider5) {
    return new DefaultSchedulerFactory(provider, provider2, provider3, provider4, provider5);
  }

  public static DefaultScheduler createScheduler(
      Executor executor,
      e_2 backendRegistry,
      x_2 uploader,
      d_2 eventStore,
      b_2 workScheduler) {
    // The parameter order matches DefaultScheduler's constructor one-to-one, and the four
    // interface-typed slots could be swapped only by a type error.
    return new DefaultScheduler(executor, backendRegistry, uploader, eventStore, workScheduler);
  }
}
