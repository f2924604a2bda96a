/*
 * Implements ProvisionBindingRepresentation.Factory by passing each create(binding) to
 * ProvisionBindingRepresentation_Factory.get, which fills in the remaining eight constructor
 * arguments.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvisionBindingRepresentation_Factory_Impl implements ProvisionBindingRepresentation.Factory {
  private final ProvisionBindingRepresentation_Factory delegateFactory;

  ProvisionBindingRepresentation_Factory_Impl(
      ProvisionBindingRepresentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProvisionBindingRepresentation create(ProvisionBinding binding) {
    return delegateFactory.get(binding);
  }

  /**
   * Returns an InstanceFactory around a single new adapter, so all lookups through the Provider
   * share that adapter and its delegate.
   */
  public static Provider<ProvisionBindingRepresentation.Factory> create(
      ProvisionBindingRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new ProvisionBindingRepresentation_Factory_Impl(delegateFactory));
  }
}
