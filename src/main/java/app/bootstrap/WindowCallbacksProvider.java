/*
 * Dagger factory supplying the WindowController.Callbacks returned by
 * WindowFrameMonitor.INSTANCE.getFrameData(), with null rejected by NullPointerException. Having
 * no inputs, it is shared through a holder class that the JVM initializes once, on first use; each
 * get() still queries the monitor again.
 */
package app.bootstrap;

import display.WindowController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WindowCallbacksProvider implements Factory {

  @Override
  public WindowController.Callbacks get() {
    return provideWindowCallbacks();
  }

  public static WindowCallbacksProvider create() {
    return WindowCallbacksProviderHolder.getInstance();
  }

  public static WindowController.Callbacks provideWindowCallbacks() {
    return Preconditions.checkNotNullFromProvides(WindowFrameMonitor.INSTANCE.getFrameData());
  }

  private static abstract class WindowCallbacksProviderHolder {

    private static final WindowCallbacksProvider INSTANCE = new WindowCallbacksProvider();

    static WindowCallbacksProvider getInstance() {
      return INSTANCE;
    }
  }
}
