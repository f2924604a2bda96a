package app.mpf.di;

import androidx.lifecycle.t_2;

import contenttick.ContentTickPolicy;
import nt0.e_2;

/**
 * Factory for a t_2 lifecycle object built from a ContentTickPolicy through the module's
 * provideTickPolicyLifecycle.
 */
public final class MpfMetricsViewModelFactory implements e_2<t_2> {
  private final MpfWatchModule module;

  private final ow0.a_2<ContentTickPolicy> parametersProvider;

  public MpfMetricsViewModelFactory(MpfWatchModule module,
      ow0.a_2<ContentTickPolicy> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  public static MpfMetricsViewModelFactory create(MpfWatchModule module,
      ow0.a_2<ContentTickPolicy> parametersProvider) {
    return new MpfMetricsViewModelFactory(module, parametersProvider);
  }

  /**
   * The result of nt0.h_2.e is cast to t_2. provideTickPolicyLifecycle must therefore return an
   * object assignable to t_2.
   */
  public static t_2 provideViewModel(MpfWatchModule module,
      ContentTickPolicy contentTickPolicy) {
    return (t_2) nt0.h_2.e(module.provideTickPolicyLifecycle(contentTickPolicy));
  }

  @Override
  public t_2 get() {
    // The policy is requested from its provider on each call.
    return provideViewModel(module, parametersProvider.get());
  }
}
