/*
 * Supplies WelmeTecFragment instances: get() resolves a TelemetryProvider at once but hands the
 * fragment the observer-set Provider itself, so the set of LifecycleObservers is built only when
 * the fragment asks for it. The FragmentScope recorded on the class is applied by the owning
 * component, not by this factory, which constructs a new fragment on every call.
 */
package com.privoza.delta.legal.landing;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class WelmeTecFragment_Factory implements Factory<WelmeTecFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public WelmeTecFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public WelmeTecFragment get() {
    // Only the telemetry dependency is resolved here; the observer Provider is passed through
    // without being called, and the fragment decides when and how often to call it.
    return newInstance(lifecycleObserversProvider, telemetryProvider.get());
  }

  public static WelmeTecFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new WelmeTecFragment_Factory(lifecycleObserversProvider, telemetryProvider);
  }

  public static WelmeTecFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      TelemetryProvider telemetryProvider) {
    return new WelmeTecFragment(lifecycleObserversProvider, telemetryProvider);
  }
}
