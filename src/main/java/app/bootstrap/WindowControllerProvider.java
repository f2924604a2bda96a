/*
 * Dagger factory that builds a WindowController by passing a Window and its Callbacks to
 * WindowFrameMonitor.INSTANCE.attach. Its two providers take the types that WindowProvider and
 * WindowCallbacksProvider produce. get() resolves both on every call and hands them to
 * provideWindowController, which throws NullPointerException if attach returns null.
 */
package app.bootstrap;

import android.view.Window;

import display.WindowController;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WindowControllerProvider implements Factory {

  private final Provider windowProvider;

  private final Provider callbacksProvider;

  public WindowControllerProvider(
      Provider windowProvider,
      Provider callbacksProvider) {
    this.windowProvider = windowProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public WindowController get() {
    // The window provider is called before the callbacks provider, following Java's left-to-right
    // argument evaluation.
    return provideWindowController(
        (Window) windowProvider.get(), (WindowController.Callbacks) callbacksProvider.get());
  }

  public static WindowController provideWindowController(
      Window window, WindowController.Callbacks callbacks) {
    return Preconditions.checkNotNullFromProvides(WindowFrameMonitor.INSTANCE.attach(window, callbacks));
  }

  public static WindowControllerProvider create(
      Provider windowProvider,
      Provider callbacksProvider) {
    return new WindowControllerProvider(windowProvider, callbacksProvider);
  }
}
