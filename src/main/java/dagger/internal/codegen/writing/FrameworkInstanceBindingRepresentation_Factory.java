/*
 * Builds FrameworkInstanceBindingRepresentation objects from a ProvisionBinding and a
 * FrameworkInstanceSupplier passed on each call, together with a binding graph, a component
 * implementation and six nested Factory objects taken from stored providers. The constructor and
 * create only store the eight providers. get resolves all of them on every call and forwards them
 * to newInstance. newInstance takes the supplier and the six factories as Object and casts each
 * back to its real type before calling the constructor, so a wrongly typed argument still compiles
 * but fails at run time.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
public final class FrameworkInstanceBindingRepresentation_Factory {
  /**
   * Read on every get call and passed as the second constructor argument.
   */
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  /**
   * This and the next five providers each yield a nested Factory type. Each is resolved only
   * inside get, once per call.
   */
  private final Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider;

  private final Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;

  private final Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider;

  private final Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider;

  private final Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider;

  private final Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider;

  /**
   * Only stores the providers. None is called here, so nothing is resolved until the first get.
   */
  public FrameworkInstanceBindingRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.delegateRequestRepresentationFactoryProvider = delegateRequestRepresentationFactoryProvider;
    this.derivedFromFrameworkInstanceRequestRepresentationFactoryProvider = derivedFromFrameworkInstanceRequestRepresentationFactoryProvider;
    this.immediateFutureRequestRepresentationFactoryProvider = immediateFutureRequestRepresentationFactoryProvider;
    this.producerNodeInstanceRequestRepresentationFactoryProvider = producerNodeInstanceRequestRepresentationFactoryProvider;
    this.providerInstanceRequestRepresentationFactoryProvider = providerInstanceRequestRepresentationFactoryProvider;
    this.producerFromProviderCreationExpressionFactoryProvider = producerFromProviderCreationExpressionFactoryProvider;
  }

  /**
   * Only the binding and the supplier come from the caller. The supplier goes third, between the
   * graph and the component implementation, and this order must match the parameters of
   * newInstance, since adjacent Object parameters would accept swapped values without a compile
   * error.
   */
  public FrameworkInstanceBindingRepresentation get(ProvisionBinding provisionBinding,
      FrameworkInstanceSupplier frameworkInstanceSupplier) {
    // Ten arguments are evaluated left to right, so the providers are asked in field order: graph,
    // component implementation, then the six factories.
    return newInstance(provisionBinding, graphProvider.get(), frameworkInstanceSupplier, componentImplementationProvider.get(), delegateRequestRepresentationFactoryProvider.get(), derivedFromFrameworkInstanceRequestRepresentationFactoryProvider.get(), immediateFutureRequestRepresentationFactoryProvider.get(), producerNodeInstanceRequestRepresentationFactoryProvider.get(), providerInstanceRequestRepresentationFactoryProvider.get(), producerFromProviderCreationExpressionFactoryProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. The eight providers must be given
   * in the same order as the fields.
   */
  public static FrameworkInstanceBindingRepresentation_Factory create(
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<DelegateRequestRepresentation.Factory> delegateRequestRepresentationFactoryProvider,
      Provider<DerivedFromFrameworkInstanceRequestRepresentation.Factory> derivedFromFrameworkInstanceRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<ProducerNodeInstanceRequestRepresentation.Factory> producerNodeInstanceRequestRepresentationFactoryProvider,
      Provider<ProviderInstanceRequestRepresentation.Factory> providerInstanceRequestRepresentationFactoryProvider,
      Provider<ProducerFromProviderCreationExpression.Factory> producerFromProviderCreationExpressionFactoryProvider) {
    return new FrameworkInstanceBindingRepresentation_Factory(graphProvider, componentImplementationProvider, delegateRequestRepresentationFactoryProvider, derivedFromFrameworkInstanceRequestRepresentationFactoryProvider, immediateFutureRequestRepresentationFactoryProvider, producerNodeInstanceRequestRepresentationFactoryProvider, providerInstanceRequestRepresentationFactoryProvider, producerFromProviderCreationExpressionFactoryProvider);
  }

  /**
   * Only the binding, graph and component implementation keep their real types. The other seven
   * parameters are Object, so the compiler cannot catch a swap between them. For example, passing
   * a DelegateRequestRepresentation.Factory in the
   * derivedFromFrameworkInstanceRequestRepresentationFactory slot compiles, but throws
   * ClassCastException when that cast runs.
   */
  public static FrameworkInstanceBindingRepresentation newInstance(
      ProvisionBinding provisionBinding, BindingGraph graph,
      Object frameworkInstanceSupplier,
      ComponentImplementation componentImplementation,
      Object delegateRequestRepresentationFactory,
      Object derivedFromFrameworkInstanceRequestRepresentationFactory,
      Object immediateFutureRequestRepresentationFactory,
      Object producerNodeInstanceRequestRepresentationFactory,
      Object providerInstanceRequestRepresentationFactory,
      Object producerFromProviderCreationExpressionFactory) {
    // The casts run in argument order, so the first mismatched slot is the one reported. A null
    // value passes any cast unchanged and reaches the constructor as null.
    return new FrameworkInstanceBindingRepresentation(provisionBinding, graph, (FrameworkInstanceSupplier) frameworkInstanceSupplier, componentImplementation, (DelegateRequestRepresentation.Factory) delegateRequestRepresentationFactory, (DerivedFromFrameworkInstanceRequestRepresentation.Factory) derivedFromFrameworkInstanceRequestRepresentationFactory, (ImmediateFutureRequestRepresentation.Factory) immediateFutureRequestRepresentationFactory, (ProducerNodeInstanceRequestRepresentation.Factory) producerNodeInstanceRequestRepresentationFactory, (ProviderInstanceRequestRepresentation.Factory) providerInstanceRequestRepresentationFactory, (ProducerFromProviderCreationExpression.Factory) producerFromProviderCreationExpressionFactory);
  }
}
