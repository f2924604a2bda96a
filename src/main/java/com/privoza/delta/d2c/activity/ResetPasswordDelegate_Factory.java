/*
 * Builds ResetPasswordDelegate objects for Dagger, taking an ActivityNode from the stored provider
 * each time get() runs. The scope annotation only names the activity scope as metadata. get()
 * itself caches nothing, so every call constructs a new delegate.
 */
package com.privoza.delta.d2c.activity;

import com.privoza.delta.common.inject.ActivityNode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ResetPasswordDelegate_Factory implements Factory<ResetPasswordDelegate> {
  /**
   * This provider is only stored by the constructor and is queried once per get() call, so the
   * node is resolved when a delegate is built.
   */
  private final Provider<ActivityNode> nodeProvider;

  public ResetPasswordDelegate_Factory(Provider<ActivityNode> nodeProvider) {
    this.nodeProvider = nodeProvider;
  }

  @Override
  public ResetPasswordDelegate get() {
    return newInstance(nodeProvider.get());
  }

  public static ResetPasswordDelegate_Factory create(Provider<ActivityNode> nodeProvider) {
    return new ResetPasswordDelegate_Factory(nodeProvider);
  }

  public static ResetPasswordDelegate newInstance(ActivityNode node) {
    return new ResetPasswordDelegate(node);
  }
}
