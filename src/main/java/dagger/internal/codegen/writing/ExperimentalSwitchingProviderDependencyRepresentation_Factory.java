/*
 * Builds ExperimentalSwitchingProviderDependencyRepresentation objects by pairing a
 * ProvisionBinding given by the caller with three collaborators taken from stored providers.
 * create and the constructor only store the providers. get resolves them on each call and hands
 * everything to newInstance, the one place the constructor is invoked. Callers that already hold
 * the collaborators can call newInstance directly and skip the providers.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindsTypeChecker;
import dagger.internal.codegen.binding.ProvisionBinding;
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv;

import javax.inject.Provider;

@DaggerGenerated
public final class ExperimentalSwitchingProviderDependencyRepresentation_Factory {
  /**
   * Queried afresh on every get call, so whether two representations share a
   * ComponentImplementation depends on this provider, not on this class.
   */
  private final Provider<ComponentImplementation> componentImplementationProvider;

  private final Provider<BindsTypeChecker> bindsTypeCheckerProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  public ExperimentalSwitchingProviderDependencyRepresentation_Factory(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.componentImplementationProvider = componentImplementationProvider;
    this.bindsTypeCheckerProvider = bindsTypeCheckerProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the order component
   * implementation, binds type checker, processing environment.
   */
  public ExperimentalSwitchingProviderDependencyRepresentation get(
      ProvisionBinding provisionBinding) {
    return newInstance(provisionBinding, componentImplementationProvider.get(), bindsTypeCheckerProvider.get(), processingEnvProvider.get());
  }

  public static ExperimentalSwitchingProviderDependencyRepresentation_Factory create(
      Provider<ComponentImplementation> componentImplementationProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new ExperimentalSwitchingProviderDependencyRepresentation_Factory(componentImplementationProvider, bindsTypeCheckerProvider, processingEnvProvider);
  }

  /**
   * Forwards the four arguments unchanged, with no null checks of its own.
   */
  public static ExperimentalSwitchingProviderDependencyRepresentation newInstance(
      ProvisionBinding provisionBinding, ComponentImplementation componentImplementation,
      BindsTypeChecker bindsTypeChecker, XProcessingEnv processingEnv) {
    return new ExperimentalSwitchingProviderDependencyRepresentation(provisionBinding, componentImplementation, bindsTypeChecker, processingEnv);
  }
}
