/*
 * Sets the factory field of a ReleaseTogglesActivity to a ReleaseTogglesViewModel.Factory taken
 * from the provider passed in at construction. injectMembers calls get() on that provider every
 * time it runs and hands the result to the static injectFactory. injectFactory performs the single
 * field write and can also be used on its own.
 */
package com.privoza.delta.debug;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ReleaseTogglesActivity_MembersInjector implements MembersInjector<ReleaseTogglesActivity> {
  private final Provider<ReleaseTogglesViewModel.Factory> factoryProvider;

  public ReleaseTogglesActivity_MembersInjector(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ReleaseTogglesActivity> create(
      Provider<ReleaseTogglesViewModel.Factory> factoryProvider) {
    return new ReleaseTogglesActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ReleaseTogglesActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.debug.ReleaseTogglesActivity.factory")
  public static void injectFactory(ReleaseTogglesActivity instance,
      ReleaseTogglesViewModel.Factory factory) {
    instance.factory = factory;
  }
}
