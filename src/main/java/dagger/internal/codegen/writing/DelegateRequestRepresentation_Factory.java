/*
 * Builds DelegateRequestRepresentation objects by pairing a caller-supplied binding and request
 * kind with three shared collaborators taken from providers. The providers are stored once at
 * construction and read again on every get call. The static newInstance path lets callers that
 * already hold the collaborators skip the providers entirely.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindsTypeChecker;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.spi.model.RequestKind;
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DelegateRequestRepresentation_Factory {
  // Providers are not resolved at construction; each get call invokes all three, so every result
  // uses whatever the providers hand out at that moment.
  private final Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider;

  private final Provider<BindsTypeChecker> bindsTypeCheckerProvider;

  private final Provider<XProcessingEnv> processingEnvProvider;

  public DelegateRequestRepresentation_Factory(
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    this.componentRequestRepresentationsProvider = componentRequestRepresentationsProvider;
    this.bindsTypeCheckerProvider = bindsTypeCheckerProvider;
    this.processingEnvProvider = processingEnvProvider;
  }

  // Per-call arguments come first, then the provider values in constructor order: binding,
  // requestKind, the component representations, the type checker and the processing environment.
  public DelegateRequestRepresentation get(ContributionBinding binding, RequestKind requestKind) {
    return newInstance(binding, requestKind, componentRequestRepresentationsProvider.get(), bindsTypeCheckerProvider.get(), processingEnvProvider.get());
  }

  // Static counterpart of the constructor; it adds no checks, so a null provider is accepted here
  // and only fails when get dereferences it.
  public static DelegateRequestRepresentation_Factory create(
      Provider<ComponentRequestRepresentations> componentRequestRepresentationsProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider,
      Provider<XProcessingEnv> processingEnvProvider) {
    return new DelegateRequestRepresentation_Factory(componentRequestRepresentationsProvider, bindsTypeCheckerProvider, processingEnvProvider);
  }

  // Direct construction path that get relies on; every argument passes unchanged to the
  // DelegateRequestRepresentation constructor.
  public static DelegateRequestRepresentation newInstance(ContributionBinding binding,
      RequestKind requestKind, ComponentRequestRepresentations componentRequestRepresentations,
      BindsTypeChecker bindsTypeChecker, XProcessingEnv processingEnv) {
    return new DelegateRequestRepresentation(binding, requestKind, componentRequestRepresentations, bindsTypeChecker, processingEnv);
  }
}
