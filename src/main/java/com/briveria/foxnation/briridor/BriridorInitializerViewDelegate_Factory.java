/*
 * Builds BriridorInitializerViewDelegate objects for a Dagger component. get() asks the stored
 * provider for an ApplicationComponent and passes it to newInstance, which calls the delegate's
 * constructor. create() wraps a provider in a new factory. get() builds a new delegate on every
 * call.
 */
package com.briveria.foxnation.briridor;

import com.privoza.delta.inject.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation ties this binding to the application scope, so where the scope is honoured
 * one BriridorInitializerViewDelegate is shared per component.
 */
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class BriridorInitializerViewDelegate_Factory implements Factory<BriridorInitializerViewDelegate> {
  private final Provider<ApplicationComponent> applicationComponentProvider;

  public BriridorInitializerViewDelegate_Factory(
      Provider<ApplicationComponent> applicationComponentProvider) {
    this.applicationComponentProvider = applicationComponentProvider;
  }

  @Override
  public BriridorInitializerViewDelegate get() {
    // The provider is asked again on each get(), so each new delegate receives whatever
    // ApplicationComponent the provider yields at that moment.
    return newInstance(applicationComponentProvider.get());
  }

  public static BriridorInitializerViewDelegate_Factory create(
      Provider<ApplicationComponent> applicationComponentProvider) {
    return new BriridorInitializerViewDelegate_Factory(applicationComponentProvider);
  }

  /**
   * Static, so a caller that already holds an ApplicationComponent can build the delegate without
   * any factory or provider.
   */
  public static BriridorInitializerViewDelegate newInstance(
      ApplicationComponent applicationComponent) {
    return new BriridorInitializerViewDelegate(applicationComponent);
  }
}
