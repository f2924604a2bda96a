/*
 * Creates SetRequestRepresentation objects for a given ProvisionBinding. Each one combines the
 * binding with the binding graph, the component implementation, the component request
 * representations and the processing environment, each fetched from a held Provider. get resolves
 * the four providers on every call and hands them, with the binding, to newInstance, which calls
 * the constructor directly.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindingGraph;
import dagger.internal.codegen.binding.ProvisionBinding;
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv;

import javax.inject.Provider;

@DaggerGenerated
public final class SetRequestRepresentation_Factory {
  private final Provider<BindingGraph> graphProvider;

  private final Provider<ComponentImplementation> componentImplementationProvider;

  /**
   * Yields the component's ComponentRequestRepresentations. Like the other providers, it is read
   * only inside get and not at construction.
   */
  private final Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  public SetRequestRepresentation_Factory(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.graphProvider = graphProvider;
    this.componentImplementationProvider = componentImplementationProvider;
    this.componentRequestRepresentationsProvider = componentRequestRepresentationsProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  /**
   * Each call makes one new representation and queries all four providers once. The binding is the
   * only argument the caller controls.
   */
  public SetRequestRepresentation get(ProvisionBinding binding) {
    return newInstance(binding, graphProvider.get(), componentImplementationProvider.get(), componentRequestRepresentationsProvider.get(), processingEnvProvider.get());
  }

  public static SetRequestRepresentation_Factory create(Provider<BindingGraph> graphProvider,
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new SetRequestRepresentation_Factory(graphProvider, componentImplementationProvider, componentRequestRepresentationsProvider, processingEnvProvider);
  }

  /**
   * Every parameter has its declared type, so no cast occurs before the constructor runs and a
   * mismatch is rejected when the caller is compiled.
   */
  public static SetRequestRepresentation newInstance(ProvisionBinding binding, BindingGraph graph,
      ComponentImplementation componentImplementation,
      ComponentRequestRepresentations componentRequestRepresentations,
      XProcessingEnv processingEnv) {
    return new SetRequestRepresentation(binding, graph, componentImplementation, componentRequestRepresentations, processingEnv);
  }
}
