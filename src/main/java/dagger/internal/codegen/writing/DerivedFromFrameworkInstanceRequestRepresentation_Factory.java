/*
 * Creates DerivedFromFrameworkInstanceRequestRepresentation objects from four per-call values: the
 * binding, an existing framework request representation, a request kind and a framework type. A
 * processing environment and a BindsTypeChecker, read from stored providers, complete the
 * arguments. get resolves both providers on each call and hands everything to newInstance, which
 * performs the construction.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.binding.BindsTypeChecker;
import dagger.internal.codegen.binding.ContributionBinding;
import dagger.internal.codegen.binding.FrameworkType;
import dagger.spi.model.RequestKind;
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DerivedFromFrameworkInstanceRequestRepresentation_Factory {
  // Held unresolved until get runs, so a provider that yields a fresh object per call gives each
  // representation its own instance.
  private final Provider<XProcessingEnv> processingEnvProvider;

  private final Provider<BindsTypeChecker> bindsTypeCheckerProvider;

  public DerivedFromFrameworkInstanceRequestRepresentation_Factory(
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider) {
    this.processingEnvProvider = processingEnvProvider;
    this.bindsTypeCheckerProvider = bindsTypeCheckerProvider;
  }

  // The argument order shifts between layers: the constructor takes the processingEnv provider
  // first, and newInstance expects the four per-call values before processingEnv and then
  // bindsTypeChecker.
  public DerivedFromFrameworkInstanceRequestRepresentation get(
      ContributionBinding binding, RequestRepresentation frameworkRequestRepresentation,
      RequestKind requestKind, FrameworkType frameworkType) {
    return newInstance(binding, frameworkRequestRepresentation, requestKind, frameworkType, processingEnvProvider.get(), bindsTypeCheckerProvider.get());
  }

  public static DerivedFromFrameworkInstanceRequestRepresentation_Factory create(
      Provider<XProcessingEnv> processingEnvProvider,
      Provider<BindsTypeChecker> bindsTypeCheckerProvider) {
    return new DerivedFromFrameworkInstanceRequestRepresentation_Factory(processingEnvProvider, bindsTypeCheckerProvider);
  }

  // The framework representation is typed Object here and cast back to RequestRepresentation, so
  // passing any other type compiles but throws ClassCastException at the cast.
  public static DerivedFromFrameworkInstanceRequestRepresentation newInstance(
      ContributionBinding binding, Object frameworkRequestRepresentation,
      RequestKind requestKind, FrameworkType frameworkType, XProcessingEnv processingEnv,
      BindsTypeChecker bindsTypeChecker) {
    return new DerivedFromFrameworkInstanceRequestRepresentation(binding, (RequestRepresentation) frameworkRequestRepresentation, requestKind, frameworkType, processingEnv, bindsTypeChecker);
  }
}
