package app.bootstrap;

import android.view.Window;

import androidx.appcompat.app.d_2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gets the window from the activity the provider supplies.
 */
public final class WindowProvider implements Factory {

  private final Provider provider;

  public WindowProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public Window get() {
    return provideWindow((d_2) provider.get());
  }

  public static WindowProvider create(Provider provider) {
    return new WindowProvider(provider);
  }

  public static Window provideWindow(d_2 activity) {
    // requireProvided guards against a missing window.
    return Preconditions.checkNotNullFromProvides(WindowModule.Bindings.windowOf(activity));
  }
}
