/*
 * Creates StaticFactoryInstanceSupplier objects for a given ContributionBinding and pairs each
 * with a FrameworkInstanceBindingRepresentation.Factory taken from the held provider on each get.
 * The static create builds this factory from that provider, and newInstance builds a supplier from
 * concrete values.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.ContributionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class StaticFactoryInstanceSupplier_Factory {
  private final Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider;

  public StaticFactoryInstanceSupplier_Factory(
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider) {
    this.frameworkInstanceBindingRepresentationFactoryProvider = frameworkInstanceBindingRepresentationFactoryProvider;
  }

  /**
   * The provider is queried on each call, so repeated calls receive whatever factory object the
   * provider returns each time.
   */
  public StaticFactoryInstanceSupplier get(ContributionBinding binding) {
    return newInstance(binding, frameworkInstanceBindingRepresentationFactoryProvider.get());
  }

  public static StaticFactoryInstanceSupplier_Factory create(
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider) {
    return new StaticFactoryInstanceSupplier_Factory(frameworkInstanceBindingRepresentationFactoryProvider);
  }

  /**
   * The factory argument is cast from Object, so an object of another type fails with
   * ClassCastException.
   */
  public static StaticFactoryInstanceSupplier newInstance(ContributionBinding binding,
      Object frameworkInstanceBindingRepresentationFactory) {
    return new StaticFactoryInstanceSupplier(binding, (FrameworkInstanceBindingRepresentation.Factory) frameworkInstanceBindingRepresentationFactory);
  }
}
