/*
 * Supplies an x_2 backend. Each get() pulls a Context, a d_2, an f_2 and an a_2 from four
 * providers and passes them through createBackend to BackendModule.provideBackend. createBackend
 * passes the module's result through Preconditions.checkNotNull, so a null from the module
 * surfaces as an exception with the @Provides message and never reaches callers.
 */
package transport;

import android.content.Context;

import hd0.f_2;
import hd0.x_2;

import id0.d_2;

import javax.inject.Provider;

import injection.Factory;
import injection.Preconditions;

import kd0.a_2;

public final class BackendFactory implements Factory {
  private final Provider contextProvider;
  private final Provider dateProviderProvider;
  private final Provider clockProvider;

  private final Provider configProvider;

  public BackendFactory(
      Provider provider,
      Provider provider2,
      Provider provider3,
      Provider provider4) {
    contextProvider = provider;
    dateProviderProvider = provider2;
    clockProvider = provider3;
    configProvider = provider4;
  }

  @Override
  public x_2 get() {
    // The casts follow constructor order, so a provider wired into the wrong slot fails here with
    // ClassCastException, on the first get() rather than at construction.
    return createBackend(
        (Context) contextProvider.get(),
        (d_2) dateProviderProvider.get(),
        (f_2) clockProvider.get(),
        (a_2) configProvider.get());
  }

  public static BackendFactory create(
      Provider provider,
      Provider provider2,
      Provider provider3,
      Provider provider4) {
    return new BackendFactory(provider, provider2, provider3, provider4);
  }

  public static x_2 createBackend(
      Context context, d_2 dateProvider, f_2 clock, a_2 config) {
    return (x_2)
        Preconditions.checkNotNull(
            BackendModule.provideBackend(context, dateProvider, clock, config),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
