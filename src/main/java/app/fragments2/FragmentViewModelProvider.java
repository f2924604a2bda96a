/*
 * Provides a LifecycleObserver for a ViewHost through AutoPlayFragments.autoPlayObserver.
 * checkNotNull throws if that observer is null.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import androidx.lifecycle.LifecycleObserver;

import app.di6.ViewHost;

import dagger.internal.Factory;

public abstract class FragmentViewModelProvider implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideViewModel(ViewHost viewHost) {
    return checkNotNull(AutoPlayFragments.autoPlayObserver(viewHost));
  }
}
