/*
 * Builds MyAccountScreenEventHandler objects for Dagger's Factory interface from a
 * MyAccountMetricsFacade provider. get() resolves the facade and delegates to newInstance, and
 * create wraps a provider in a new factory. Because newInstance takes the facade directly, callers
 * already holding one can skip the provider.
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyAccountScreenEventHandler_Factory implements Factory<MyAccountScreenEventHandler> {
  private final Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider;

  public MyAccountScreenEventHandler_Factory(
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider) {
    this.myAccountMetricsFacadeProvider = myAccountMetricsFacadeProvider;
  }

  @Override
  public MyAccountScreenEventHandler get() {
    // Resolving the facade on each call, rather than in the constructor, defers the provider
    // lookup until a handler is actually requested.
    return newInstance(myAccountMetricsFacadeProvider.get());
  }

  public static MyAccountScreenEventHandler_Factory create(
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider) {
    return new MyAccountScreenEventHandler_Factory(myAccountMetricsFacadeProvider);
  }

  public static MyAccountScreenEventHandler newInstance(MyAccountMetricsFacade myAccountMetricsFacade) {
    return new MyAccountScreenEventHandler(myAccountMetricsFacade);
  }
}
