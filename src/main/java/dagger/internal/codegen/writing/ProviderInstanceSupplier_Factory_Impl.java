/*
 * Implements ProviderInstanceSupplier.Factory by forwarding each create(binding) to
 * ProviderInstanceSupplier_Factory.get, which adds the injected dependencies.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class ProviderInstanceSupplier_Factory_Impl implements ProviderInstanceSupplier.Factory {
  private final ProviderInstanceSupplier_Factory delegateFactory;

  ProviderInstanceSupplier_Factory_Impl(ProviderInstanceSupplier_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProviderInstanceSupplier create(ProvisionBinding binding) {
    return delegateFactory.get(binding);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter.
   */
  public static Provider<ProviderInstanceSupplier.Factory> create(
      ProviderInstanceSupplier_Factory delegateFactory) {
    return InstanceFactory.create(new ProviderInstanceSupplier_Factory_Impl(delegateFactory));
  }
}
