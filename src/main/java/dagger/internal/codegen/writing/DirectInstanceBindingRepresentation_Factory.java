/*
 * Produces DirectInstanceBindingRepresentation objects for a ProvisionBinding by combining it with
 * six collaborators. These are the binding graph, the component implementation and four factories
 * for the request representations a direct instance binding may need. Each collaborator sits
 * behind a provider held from construction; get resolves all six on every call and forwards them,
 * in constructor order, to newInstance. DirectInstanceBindingRepresentation_Factory_Impl consumes
 * this class and exposes get as the create method of DirectInstanceBindingRepresentation.Factory.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DirectInstanceBindingRepresentation_Factory {
  // The graph and the component implementation reach newInstance with their declared types; only
  // the four factory providers below are widened to Object on that path.
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<ComponentMethodRequestRepresentation.Factory> componentMethodRequestRepresentationFactoryProvider;

  private final Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider;

  private final Provider<PrivateMethodRequestRepresentation.Factory> privateMethodRequestRepresentationFactoryProvider;

  private final Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider;

  public DirectInstanceBindingRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentMethodRequestRepresentation.Factory> componentMethodRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<PrivateMethodRequestRepresentation.Factory> privateMethodRequestRepresentationFactoryProvider,
      Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.componentMethodRequestRepresentationFactoryProvider = componentMethodRequestRepresentationFactoryProvider;
    this.immediateFutureRequestRepresentationFactoryProvider = immediateFutureRequestRepresentationFactoryProvider;
    this.privateMethodRequestRepresentationFactoryProvider = privateMethodRequestRepresentationFactoryProvider;
    this.unscopedDirectInstanceRequestRepresentationFactoryProvider = unscopedDirectInstanceRequestRepresentationFactoryProvider;
  }

  // Six provider lookups per call, with no caching. Two calls for different bindings each fetch
  // the collaborators again, so representations share the same objects only if the providers
  // themselves return the same instance.
  public DirectInstanceBindingRepresentation get(ProvisionBinding binding) {
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), componentMethodRequestRepresentationFactoryProvider.get(), immediateFutureRequestRepresentationFactoryProvider.get(), privateMethodRequestRepresentationFactoryProvider.get(), unscopedDirectInstanceRequestRepresentationFactoryProvider.get());
  }

  // Static alternative to the constructor, taking the same six providers in the same order;
  // nothing is resolved until get runs.
  public static DirectInstanceBindingRepresentation_Factory create(
      Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentMethodRequestRepresentation.Factory> componentMethodRequestRepresentationFactoryProvider,
      Provider<ImmediateFutureRequestRepresentation.Factory> immediateFutureRequestRepresentationFactoryProvider,
      Provider<PrivateMethodRequestRepresentation.Factory> privateMethodRequestRepresentationFactoryProvider,
      Provider<UnscopedDirectInstanceRequestRepresentationFactory> unscopedDirectInstanceRequestRepresentationFactoryProvider) {
    return new DirectInstanceBindingRepresentation_Factory(graphProvider, componentImplementationProvider, componentMethodRequestRepresentationFactoryProvider, immediateFutureRequestRepresentationFactoryProvider, privateMethodRequestRepresentationFactoryProvider, unscopedDirectInstanceRequestRepresentationFactoryProvider);
  }

  // The four factory parameters are declared as Object and cast back to their factory types in the
  // constructor call. An argument of the wrong type compiles but throws ClassCastException here,
  // while a null passes the casts unchanged.
  public static DirectInstanceBindingRepresentation newInstance(ProvisionBinding binding,
      BindingGraph graph, ComponentImplementation componentImplementation,
      Object componentMethodRequestRepresentationFactory,
      Object immediateFutureRequestRepresentationFactory,
      Object privateMethodRequestRepresentationFactory,
      Object unscopedDirectInstanceRequestRepresentationFactory) {
    return new DirectInstanceBindingRepresentation(binding, graph, componentImplementation, (ComponentMethodRequestRepresentation.Factory) componentMethodRequestRepresentationFactory, (ImmediateFutureRequestRepresentation.Factory) immediateFutureRequestRepresentationFactory, (PrivateMethodRequestRepresentation.Factory) privateMethodRequestRepresentationFactory, (UnscopedDirectInstanceRequestRepresentationFactory) unscopedDirectInstanceRequestRepresentationFactory);
  }
}
