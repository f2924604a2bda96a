package app.mpf.di;

import androidx.lifecycle.t_2;

import contenttick.ContentTickPolicy;
import dagger.internal.Factory;

/**
 * Factory for a t_2 lifecycle object built from a ContentTickPolicy through the module's
 * provideTickPolicyLifecycle.
 */
public final class MpfMetricsViewModelFactory implements Factory<t_2> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<ContentTickPolicy> parametersProvider;

  public MpfMetricsViewModelFactory(MpfWatchModule module,
      javax.inject.Provider<ContentTickPolicy> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  public static MpfMetricsViewModelFactory create(MpfWatchModule module,
      javax.inject.Provider<ContentTickPolicy> parametersProvider) {
    return new MpfMetricsViewModelFactory(module, parametersProvider);
  }

  /**
   * The result of Preconditions.checkNotNullFromProvides is cast to t_2. provideTickPolicyLifecycle must therefore return an
   * object assignable to t_2.
   */
  public static t_2 provideViewModel(MpfWatchModule module,
      ContentTickPolicy contentTickPolicy) {
    return (t_2) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTickPolicyLifecycle(contentTickPolicy));
  }

  @Override
  public t_2 get() {
    // The policy is requested from its provider on each call.
    return provideViewModel(module, parametersProvider.get());
  }
}
