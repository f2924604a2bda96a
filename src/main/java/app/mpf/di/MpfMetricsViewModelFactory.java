package app.mpf.di;

import androidx.lifecycle.LifecycleObserver;

import contenttick.ContentTickPolicy;
import dagger.internal.Factory;

/**
 * Factory for a LifecycleObserver lifecycle object built from a ContentTickPolicy through the module's
 * provideTickPolicyLifecycle.
 */
public final class MpfMetricsViewModelFactory implements Factory<LifecycleObserver> {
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
   * The result of Preconditions.checkNotNullFromProvides is cast to LifecycleObserver. provideTickPolicyLifecycle must therefore return an
   * object assignable to LifecycleObserver.
   */
  public static LifecycleObserver provideViewModel(MpfWatchModule module,
      ContentTickPolicy contentTickPolicy) {
    return (LifecycleObserver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTickPolicyLifecycle(contentTickPolicy));
  }

  @Override
  public LifecycleObserver get() {
    // The policy is requested from its provider on each call.
    return provideViewModel(module, parametersProvider.get());
  }
}
