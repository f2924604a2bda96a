/*
 * Creates DeepLinkTaskBuilderWrapperImpl objects. On each get(), it reads a Context from the
 * stored provider and passes it to newInstance().
 */
package com.privoza.delta.utilities.deeplink;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Context comes from the binding qualified as ApplicationContext, so a Context bound without
 * that qualifier would not satisfy this dependency.
 */
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
public final class DeepLinkTaskBuilderWrapperImpl_Factory implements Factory<DeepLinkTaskBuilderWrapperImpl> {
  private final Provider<Context> contextProvider;

  public DeepLinkTaskBuilderWrapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No result is cached, so repeated calls construct separate wrappers, each with whatever Context
   * the provider returns at that moment.
   */
  @Override
  public DeepLinkTaskBuilderWrapperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DeepLinkTaskBuilderWrapperImpl_Factory create(Provider<Context> contextProvider) {
    return new DeepLinkTaskBuilderWrapperImpl_Factory(contextProvider);
  }

  public static DeepLinkTaskBuilderWrapperImpl newInstance(Context context) {
    return new DeepLinkTaskBuilderWrapperImpl(context);
  }
}
