/*
 * Gets its result in two steps. get() asks sessionTrackerProvider for a
 * StreamExceptionTelemetryPolicy, then provideSessionViewModel passes it to the module and rejects
 * a null return with a NullPointerException. No state is kept besides the module and the provider,
 * so each call repeats both steps.
 */
package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Factory;

/**
 * Wraps a StreamExceptionTelemetryPolicy into LifecycleObserver through providePresenterLifecycle, despite the
 * session-style names.
 */
public final class MpfSessionViewModelFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  /**
   * Resolved once per get(); the policy is not cached here.
   */
  private final javax.inject.Provider<StreamExceptionTelemetryPolicy> sessionTrackerProvider;

  public MpfSessionViewModelFactory(MpfWatchModule module,
      javax.inject.Provider<StreamExceptionTelemetryPolicy> sessionTrackerProvider) {
    this.module = module;
    this.sessionTrackerProvider = sessionTrackerProvider;
  }

  public static MpfSessionViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<StreamExceptionTelemetryPolicy> sessionTrackerProvider) {
    return new MpfSessionViewModelFactory(module, sessionTrackerProvider);
  }

  public static LifecycleObserver provideSessionViewModel(MpfWatchModule module,
      StreamExceptionTelemetryPolicy sessionTracker) {
    // The result of Preconditions.checkNotNullFromProvides is cast to LifecycleObserver, so providePresenterLifecycle's return type must be
    // compatible.
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.providePresenterLifecycle(sessionTracker));
  }

  @Override
  public LifecycleObserver get() {
    // Each call may yield a different observer, as nothing here caches the result.
    return provideSessionViewModel(module, sessionTrackerProvider.get());
  }
}
