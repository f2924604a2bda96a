/*
 * Builds ProviderInstanceRequestRepresentation objects from a binding and a framework-instance
 * supplier chosen by the caller, and pairs them with a processing environment read from the held
 * provider. Callers use get when the environment should come from the provider, or the static
 * newInstance when all three values are already at hand.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv;

import javax.inject.Provider;

@DaggerGenerated
public final class ProviderInstanceRequestRepresentation_Factory {
  /**
   * Queried once per get call, so each new representation receives whatever environment the
   * provider returns at that moment.
   */
  private final Provider<XProcessingEnv> processingEnvProvider;

  public ProviderInstanceRequestRepresentation_Factory(
      Provider<XProcessingEnv> processingEnvProvider) {
    this.processingEnvProvider = processingEnvProvider;
  }

  public ProviderInstanceRequestRepresentation get(ContributionBinding binding,
      FrameworkInstanceSupplier frameworkInstanceSupplier) {
    return newInstance(binding, frameworkInstanceSupplier, processingEnvProvider.get());
  }

  public static ProviderInstanceRequestRepresentation_Factory create(
      Provider<XProcessingEnv> processingEnvProvider) {
    return new ProviderInstanceRequestRepresentation_Factory(processingEnvProvider);
  }

  /**
   * The supplier arrives as Object and is cast here, so an argument that is not a
   * FrameworkInstanceSupplier fails with ClassCastException.
   */
  public static ProviderInstanceRequestRepresentation newInstance(ContributionBinding binding,
      Object frameworkInstanceSupplier, XProcessingEnv processingEnv) {
    return new ProviderInstanceRequestRepresentation(binding, (FrameworkInstanceSupplier) frameworkInstanceSupplier, processingEnv);
  }
}
