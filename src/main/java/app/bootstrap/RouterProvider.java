/*
 * Dagger factory with no inputs that yields AudioOnlyClientProperties from
 * ViewModelFactories.createTimer() and rejects null. create() returns one shared factory held by a
 * nested class, which the JVM initializes on first use.
 */
package app.bootstrap;

import app.mpf.di.AudioOnlyClientProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterProvider implements Factory {

  @Override
  public AudioOnlyClientProperties get() {
    return provideRouter();
  }

  public static RouterProvider create() {
    return RouterProviderHolder.getInstance();
  }

  public static AudioOnlyClientProperties provideRouter() {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.createTimer());
  }

  private static abstract class RouterProviderHolder {

    private static final RouterProvider INSTANCE = new RouterProvider();

    static RouterProvider getInstance() {
      return INSTANCE;
    }
  }
}
