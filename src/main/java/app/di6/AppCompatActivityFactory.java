/*
 * Wraps the d_2 instance obtained from its provider in a new ActivityProvider each time get() is
 * called.
 */
package app.di6;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCompatActivityFactory implements Factory<ActivityProvider> {
  private final Provider<androidx.appcompat.app.d_2> activityProvider;

  public AppCompatActivityFactory(Provider<androidx.appcompat.app.d_2> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static AppCompatActivityFactory create(Provider<androidx.appcompat.app.d_2> activityProvider) {
    return new AppCompatActivityFactory(activityProvider);
  }

  /**
   * No null check is applied to the result, since a constructor call cannot yield null; the
   * activity argument itself is not checked either.
   */
  public static ActivityProvider provideActivity(androidx.appcompat.app.d_2 activity) {
    return new ActivityProvider(activity);
  }

  @Override
  public ActivityProvider get() {
    return provideActivity((androidx.appcompat.app.d_2) this.activityProvider.get());
  }
}
