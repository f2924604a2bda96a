/*
 * Adapts a SavedInstanceStatePolicy into a ForFragment-qualified LifecycleObserver. get() takes a
 * policy from policyProvider and passes it to MpfWatchModule.provideSavedInstanceStatePolicy,
 * whose return value becomes the binding. The binding is unscoped, so every call repeats both
 * steps.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class MpfWatchModule_ProvideSavedInstanceStatePolicyFactory implements Factory<LifecycleObserver> {
  private final MpfWatchModule module;

  private final Provider<SavedInstanceStatePolicy> policyProvider;

  public MpfWatchModule_ProvideSavedInstanceStatePolicyFactory(MpfWatchModule module,
      Provider<SavedInstanceStatePolicy> policyProvider) {
    this.module = module;
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideSavedInstanceStatePolicy(module, policyProvider.get());
  }

  /**
   * Equivalent to the public constructor: it only stores the module and the provider, and nothing
   * is resolved until get() runs.
   */
  public static MpfWatchModule_ProvideSavedInstanceStatePolicyFactory create(MpfWatchModule module,
      Provider<SavedInstanceStatePolicy> policyProvider) {
    return new MpfWatchModule_ProvideSavedInstanceStatePolicyFactory(module, policyProvider);
  }

  public static LifecycleObserver provideSavedInstanceStatePolicy(MpfWatchModule instance,
      SavedInstanceStatePolicy policy) {
    // A null from the module method throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedInstanceStatePolicy(policy));
  }
}
