/*
 * Supplies the LifecycleObserver bound under the ForFragment qualifier by resolving a
 * ReviewPromptContentTickPolicy and passing it to the module's provideContentTickPolicy. Each
 * get() resolves the policy and calls the module anew.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideContentTickPolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider;

  public MpfWatchModule_ProvideContentTickPolicyFactory(MpfWatchModule module,
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    this.module = module;
    this.contentTickPolicyProvider = contentTickPolicyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The policy is fetched from its provider on each call, so whether the same instance comes
    // back depends on that provider's own binding.
    return provideContentTickPolicy(module, contentTickPolicyProvider.get());
  }

  public static MpfWatchModule_ProvideContentTickPolicyFactory create(MpfWatchModule module,
      Provider<ReviewPromptContentTickPolicy> contentTickPolicyProvider) {
    return new MpfWatchModule_ProvideContentTickPolicyFactory(module, contentTickPolicyProvider);
  }

  public static LifecycleObserver provideContentTickPolicy(MpfWatchModule instance,
      ReviewPromptContentTickPolicy contentTickPolicy) {
    // A null return from the module method raises a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideContentTickPolicy(contentTickPolicy));
  }
}
