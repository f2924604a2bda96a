package app.mpf.di;

import androidx.lifecycle.t_2;

import dagger.internal.Factory;

/**
 * Wraps a StreamExceptionTelemetryPolicy into t_2 through providePresenterLifecycle, despite the
 * session-style names.
 */
public final class MpfSessionViewModelFactory implements Factory<t_2> {
  private final MpfWatchModule module;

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

  public static t_2 provideSessionViewModel(MpfWatchModule module,
      StreamExceptionTelemetryPolicy sessionTracker) {
    // The result of Preconditions.checkNotNullFromProvides is cast to t_2, so providePresenterLifecycle's return type must be
    // compatible.
    return (t_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.providePresenterLifecycle(sessionTracker));
  }

  @Override
  public t_2 get() {
    // The policy is requested from its provider on each call.
    return provideSessionViewModel(module, sessionTrackerProvider.get());
  }
}
