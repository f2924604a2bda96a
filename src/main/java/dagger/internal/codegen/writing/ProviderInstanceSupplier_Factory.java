/*
 * Creates ProviderInstanceSupplier objects for a given ProvisionBinding. On every get it draws the
 * component implementation and the unscoped creation-expression factory from the held providers.
 * The static create builds this factory from those providers, and newInstance builds a supplier
 * directly from concrete values. ProviderInstanceSupplier_Factory_Impl sends its create calls
 * through get.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class ProviderInstanceSupplier_Factory {
  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider;

  public ProviderInstanceSupplier_Factory(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider) {
    this.componentImplementationProvider = componentImplementationProvider;
    this.unscopedFrameworkInstanceCreationExpressionFactoryProvider = unscopedFrameworkInstanceCreationExpressionFactoryProvider;
  }

  /**
   * Both providers are queried on each call, so two calls for different bindings query each
   * provider twice, once per call.
   */
  public ProviderInstanceSupplier get(ProvisionBinding binding) {
    return newInstance(binding, componentImplementationProvider.get(), unscopedFrameworkInstanceCreationExpressionFactoryProvider.get());
  }

  public static ProviderInstanceSupplier_Factory create(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<UnscopedFrameworkInstanceCreationExpressionFactory> unscopedFrameworkInstanceCreationExpressionFactoryProvider) {
    return new ProviderInstanceSupplier_Factory(componentImplementationProvider, unscopedFrameworkInstanceCreationExpressionFactoryProvider);
  }

  /**
   * The creation-expression factory is typed Object here and cast before construction, so a value
   * of any other type causes ClassCastException.
   */
  public static ProviderInstanceSupplier newInstance(ProvisionBinding binding,
      ComponentImplementation componentImplementation,
      Object unscopedFrameworkInstanceCreationExpressionFactory) {
    return new ProviderInstanceSupplier(binding, componentImplementation, (UnscopedFrameworkInstanceCreationExpressionFactory) unscopedFrameworkInstanceCreationExpressionFactory);
  }
}
