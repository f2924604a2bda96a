/*
 * Supplies the binding for LifecycleObserver by having BriridorInitializerModule build the
 * Briridor initializer view delegate from an ApplicationComponent. get() resolves the component
 * from its provider on every call and hands it, with the stored module, to the static provide
 * method. That method calls the module and passes the result through
 * Preconditions.checkNotNullFromProvides. Consumers see the delegate only through the
 * LifecycleObserver type this factory declares.
 */
package com.briveria.foxnation.briridor.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.inject.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory implements Factory<LifecycleObserver> {
  /**
   * The module instance is kept because provideBriridorInitializerViewDelegate is an instance
   * method on it, not a static one.
   */
  private final BriridorInitializerModule module;

  /**
   * Held as a Provider, so the ApplicationComponent is resolved at each get() call rather than
   * when the factory is built.
   */
  private final Provider<ApplicationComponent> applicationComponentProvider;

  public BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory(
      BriridorInitializerModule module,
      Provider<ApplicationComponent> applicationComponentProvider) {
    this.module = module;
    this.applicationComponentProvider = applicationComponentProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideBriridorInitializerViewDelegate(module, applicationComponentProvider.get());
  }

  public static BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory create(
      BriridorInitializerModule module,
      Provider<ApplicationComponent> applicationComponentProvider) {
    return new BriridorInitializerModule_ProvideBriridorInitializerViewDelegateFactory(module, applicationComponentProvider);
  }

  public static LifecycleObserver provideBriridorInitializerViewDelegate(
      BriridorInitializerModule instance, ApplicationComponent applicationComponent) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result fails here instead of being handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBriridorInitializerViewDelegate(applicationComponent));
  }
}
