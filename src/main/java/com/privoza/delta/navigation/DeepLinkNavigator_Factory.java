/*
 * Supplies DeepLinkNavigator instances to the dependency graph. The Provider given to create or to
 * the constructor is kept, and it is read on every get call. The StringProvider it returns goes to
 * newInstance, which builds a new navigator each time and caches nothing.
 */
package com.privoza.delta.navigation;

import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkNavigator_Factory implements Factory<DeepLinkNavigator> {
  private final Provider<StringProvider> stringProvider;

  public DeepLinkNavigator_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public DeepLinkNavigator get() {
    // The StringProvider is resolved here, at get time, rather than when the factory is built, so
    // each navigator gets whatever the provider returns at that moment.
    return newInstance(stringProvider.get());
  }

  public static DeepLinkNavigator_Factory create(Provider<StringProvider> stringProvider) {
    return new DeepLinkNavigator_Factory(stringProvider);
  }

  public static DeepLinkNavigator newInstance(StringProvider stringProvider) {
    return new DeepLinkNavigator(stringProvider);
  }
}
