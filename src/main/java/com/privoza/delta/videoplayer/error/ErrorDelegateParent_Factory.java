/*
 * Dagger Factory for ErrorDelegateParent, which has no dependencies. One factory instance is
 * shared through a lazily loaded holder class, while get() builds a new ErrorDelegateParent on
 * each call. The listed activity scope is applied by the component, not here.
 */
package com.privoza.delta.videoplayer.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
public final class ErrorDelegateParent_Factory implements Factory<ErrorDelegateParent> {
  @Override
  public ErrorDelegateParent get() {
    return newInstance();
  }

  public static ErrorDelegateParent_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorDelegateParent newInstance() {
    return new ErrorDelegateParent();
  }

  private static final class InstanceHolder {
    private static final ErrorDelegateParent_Factory INSTANCE = new ErrorDelegateParent_Factory();
  }
}
