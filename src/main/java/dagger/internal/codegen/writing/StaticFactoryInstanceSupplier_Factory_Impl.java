/*
 * Implements StaticFactoryInstanceSupplier.Factory by handing each create(binding) to
 * StaticFactoryInstanceSupplier_Factory.get, which supplies the
 * FrameworkInstanceBindingRepresentation.Factory.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.codegen.binding.ContributionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class StaticFactoryInstanceSupplier_Factory_Impl implements StaticFactoryInstanceSupplier.Factory {
  private final StaticFactoryInstanceSupplier_Factory delegateFactory;

  StaticFactoryInstanceSupplier_Factory_Impl(
      StaticFactoryInstanceSupplier_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StaticFactoryInstanceSupplier create(ContributionBinding binding) {
    return delegateFactory.get(binding);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get on the returned Provider returns
   * that same adapter.
   */
  public static Provider<StaticFactoryInstanceSupplier.Factory> create(
      StaticFactoryInstanceSupplier_Factory delegateFactory) {
    return InstanceFactory.create(new StaticFactoryInstanceSupplier_Factory_Impl(delegateFactory));
  }
}
