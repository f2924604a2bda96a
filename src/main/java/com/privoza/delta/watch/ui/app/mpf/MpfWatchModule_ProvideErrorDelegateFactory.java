/*
 * Produces an ErrorDisplayDelegate by resolving the fragment, player error provider, string
 * provider and error metrics event, then calling the module's provideErrorDelegate. The
 * InlineErrorFragment provider itself goes to the module unresolved, so the module decides when,
 * and how often, such fragments are obtained. All other dependencies are resolved once per get().
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.error.InlineErrorFragment;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Reusable scope lets the component reuse a produced delegate without promising a single
 * instance. get() itself still creates one on every call.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideErrorDelegateFactory implements Factory<ErrorDisplayDelegate> {
  private final MpfWatchModule module;

  // Kept as a Provider and forwarded as one, so no InlineErrorFragment is created merely by
  // calling get(); the module can obtain zero, one or several from it.
  private final Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider;

  private final Provider<Fragment> fragmentProvider;

  private final Provider<PlayerErrorProvider> playerErrorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public MpfWatchModule_ProvideErrorDelegateFactory(MpfWatchModule module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Fragment> fragmentProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.module = module;
    this.inlineErrorFragmentBuilderProvider = inlineErrorFragmentBuilderProvider;
    this.fragmentProvider = fragmentProvider;
    this.playerErrorProvider = playerErrorProvider;
    this.stringProvider = stringProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public ErrorDisplayDelegate get() {
    // Only four of the five providers are resolved here. The InlineErrorFragment provider is
    // passed as is, and the rest are asked left to right in argument order.
    return provideErrorDelegate(module, inlineErrorFragmentBuilderProvider, fragmentProvider.get(), playerErrorProvider.get(), stringProvider.get(), errorMetricsEventProvider.get());
  }

  public static MpfWatchModule_ProvideErrorDelegateFactory create(MpfWatchModule module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Fragment> fragmentProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new MpfWatchModule_ProvideErrorDelegateFactory(module, inlineErrorFragmentBuilderProvider, fragmentProvider, playerErrorProvider, stringProvider, errorMetricsEventProvider);
  }

  public static ErrorDisplayDelegate provideErrorDelegate(MpfWatchModule instance,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider, Fragment fragment,
      PlayerErrorProvider playerErrorProvider, StringProvider stringProvider,
      ErrorMetricsEvent errorMetricsEvent) {
    // Throws a NullPointerException if the module returns null instead of a delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorDelegate(inlineErrorFragmentBuilderProvider, fragment, playerErrorProvider, stringProvider, errorMetricsEvent));
  }
}
