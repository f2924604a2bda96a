/*
 * Creates ProvisionBindingRepresentation objects for a given ProvisionBinding. Each one combines
 * the binding with the binding graph, the component implementation, the compiler options and five
 * factories for request representations and framework-instance suppliers. Every dependency sits
 * behind a Provider stored at construction. get resolves all eight providers on each call and
 * passes them, with the binding, to newInstance. ProvisionBindingRepresentation_Factory_Impl calls
 * get for each create(binding) it receives.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ProvisionBinding;
import dagger.internal.codegen.compileroption.CompilerOptions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProvisionBindingRepresentation_Factory {
  /**
   * Each provider field holds one dependency of ProvisionBindingRepresentation. None of them is
   * resolved at construction, and only get calls them.
   */
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider;

  private final Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider;

  private final Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider;

  private final Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider;

  private final Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  /**
   * Stores the eight providers without checks, so a null provider shows up only as a
   * NullPointerException when get calls it.
   */
  public ProvisionBindingRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider,
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider,
      Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider,
      Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider,
      Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider,
      Provider<CompilerOptions> compilerOptionsProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.directInstanceBindingRepresentationFactoryProvider = directInstanceBindingRepresentationFactoryProvider;
    this.frameworkInstanceBindingRepresentationFactoryProvider = frameworkInstanceBindingRepresentationFactoryProvider;
    this.switchingProviderInstanceSupplierFactoryProvider = switchingProviderInstanceSupplierFactoryProvider;
    this.providerInstanceSupplierFactoryProvider = providerInstanceSupplierFactoryProvider;
    this.staticFactoryInstanceSupplierFactoryProvider = staticFactoryInstanceSupplierFactoryProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
  }

  /**
   * Every call resolves all eight providers in field order, whatever the binding. For example,
   * three bindings lead to three calls on each provider and three new representations, because
   * nothing is cached here.
   */
  public ProvisionBindingRepresentation get(ProvisionBinding binding) {
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), directInstanceBindingRepresentationFactoryProvider.get(), frameworkInstanceBindingRepresentationFactoryProvider.get(), switchingProviderInstanceSupplierFactoryProvider.get(), providerInstanceSupplierFactoryProvider.get(), staticFactoryInstanceSupplierFactoryProvider.get(), compilerOptionsProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eight providers in the same order.
   */
  public static ProvisionBindingRepresentation_Factory create(
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DirectInstanceBindingRepresentation.Factory> directInstanceBindingRepresentationFactoryProvider,
      Provider<FrameworkInstanceBindingRepresentation.Factory> frameworkInstanceBindingRepresentationFactoryProvider,
      Provider<SwitchingProviderInstanceSupplier.Factory> switchingProviderInstanceSupplierFactoryProvider,
      Provider<ProviderInstanceSupplier.Factory> providerInstanceSupplierFactoryProvider,
      Provider<StaticFactoryInstanceSupplier.Factory> staticFactoryInstanceSupplierFactoryProvider,
      Provider<CompilerOptions> compilerOptionsProvider) {
    return new ProvisionBindingRepresentation_Factory(graphProvider, componentImplementationProvider, directInstanceBindingRepresentationFactoryProvider, frameworkInstanceBindingRepresentationFactoryProvider, switchingProviderInstanceSupplierFactoryProvider, providerInstanceSupplierFactoryProvider, staticFactoryInstanceSupplierFactoryProvider, compilerOptionsProvider);
  }

  /**
   * The five factory arguments are typed Object and cast to their interfaces. Passing them out of
   * order, such as a ProviderInstanceSupplier.Factory where the switching-provider factory
   * belongs, throws ClassCastException unless the object implements both interfaces. The binding,
   * graph, component implementation and compiler options are typed and passed through unchanged.
   */
  public static ProvisionBindingRepresentation newInstance(ProvisionBinding binding,
      BindingGraph graph, ComponentImplementation componentImplementation,
      Object directInstanceBindingRepresentationFactory,
      Object frameworkInstanceBindingRepresentationFactory,
      Object switchingProviderInstanceSupplierFactory,
      Object providerInstanceSupplierFactory,
      Object staticFactoryInstanceSupplierFactory,
      CompilerOptions compilerOptions) {
    return new ProvisionBindingRepresentation(binding, graph, componentImplementation, (DirectInstanceBindingRepresentation.Factory) directInstanceBindingRepresentationFactory, (FrameworkInstanceBindingRepresentation.Factory) frameworkInstanceBindingRepresentationFactory, (SwitchingProviderInstanceSupplier.Factory) switchingProviderInstanceSupplierFactory, (ProviderInstanceSupplier.Factory) providerInstanceSupplierFactory, (StaticFactoryInstanceSupplier.Factory) staticFactoryInstanceSupplierFactory, compilerOptions);
  }
}
