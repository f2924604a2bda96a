/*
 * Dagger factory that gets a Window for an AppCompatActivity from
 * WindowFrameMonitor.INSTANCE.windowOf. get() pulls the activity from its provider on each call
 * and casts it. provideWindow then throws NullPointerException if no window comes back.
 */
package app.bootstrap;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WindowProvider implements Factory {

  private final Provider provider;

  public WindowProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public Window get() {
    return provideWindow((AppCompatActivity) provider.get());
  }

  public static WindowProvider create(Provider provider) {
    return new WindowProvider(provider);
  }

  public static Window provideWindow(AppCompatActivity activity) {
    return Preconditions.checkNotNullFromProvides(WindowFrameMonitor.INSTANCE.windowOf(activity));
  }
}
