/*
 * Provides a LifecycleObserver built by AutoPlayFragments.autoPlayObserverWithAccessibility from a
 * ViewHost and an AccessibilityHelper. A null result fails in checkNotNull.
 */
package app.fragments2;

import static dagger.internal.Preconditions.checkNotNull;

import com.privoza.delta.common.accessibility.AccessibilityHelper;

import androidx.lifecycle.LifecycleObserver;

import app.di6.ViewHost;

import dagger.internal.Factory;

public abstract class ViewModelWithArgsProvider implements Factory<LifecycleObserver> {
  public static LifecycleObserver provideViewModelWith(ViewHost viewHost, AccessibilityHelper accessibilityHelper) {
    return checkNotNull(AutoPlayFragments.autoPlayObserverWithAccessibility(viewHost, accessibilityHelper));
  }
}
