package app.mpf.di;

import androidx.lifecycle.t_2;

import nt0.e_2;

/**
 * Wraps a StreamExceptionTelemetryPolicy into t_2 through providePresenterLifecycle, despite the
 * session-style names.
 */
public final class MpfSessionViewModelFactory implements e_2<t_2> {
  private final MpfWatchModule module;

  private final ow0.a_2<StreamExceptionTelemetryPolicy> sessionTrackerProvider;

  public MpfSessionViewModelFactory(MpfWatchModule module,
      ow0.a_2<StreamExceptionTelemetryPolicy> sessionTrackerProvider) {
    this.module = module;
    this.sessionTrackerProvider = sessionTrackerProvider;
  }

  public static MpfSessionViewModelFactory create(MpfWatchModule module,
      ow0.a_2<StreamExceptionTelemetryPolicy> sessionTrackerProvider) {
    return new MpfSessionViewModelFactory(module, sessionTrackerProvider);
  }

  public static t_2 provideSessionViewModel(MpfWatchModule module,
      StreamExceptionTelemetryPolicy sessionTracker) {
    // The result of nt0.h_2.e is cast to t_2, so providePresenterLifecycle's return type must be
    // compatible.
    return (t_2) nt0.h_2.e(module.providePresenterLifecycle(sessionTracker));
  }

  @Override
  public t_2 get() {
    // The policy is requested from its provider on each call.
    return provideSessionViewModel(module, sessionTrackerProvider.get());
  }
}
