/*
 * Fills the injected members of a ModuleProcessingStep from three providers: an XMessager, the
 * CompilerOptions and a SuperficialValidator. The providers are passed in through the constructor
 * or through create(). Each injectMembers call reads one value from each provider and passes it to
 * the matching static inject helper of TypeCheckingProcessingStep_MembersInjector. The instance
 * must therefore be accepted by helpers declared for TypeCheckingProcessingStep.
 */
package dagger.internal.codegen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.codegen.compileroption.CompilerOptions;
import dagger.internal.codegen.validation.SuperficialValidator;
import dagger.internal.codegen.validation.TypeCheckingProcessingStep_MembersInjector;
import dagger.spi.shaded.androidx.room.compiler.processing.XMessager;

import javax.inject.Provider;

@DaggerGenerated
public final class ModuleProcessingStep_MembersInjector implements MembersInjector<ModuleProcessingStep> {
  private final Provider<XMessager> messagerProvider;

  private final Provider<CompilerOptions> compilerOptionsProvider;

  private final Provider<SuperficialValidator> superficialValidatorProvider;

  public ModuleProcessingStep_MembersInjector(Provider<XMessager> messagerProvider,
      Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider) {
    this.messagerProvider = messagerProvider;
    this.compilerOptionsProvider = compilerOptionsProvider;
    this.superficialValidatorProvider = superficialValidatorProvider;
  }

  /**
   * Static factory that does the same as the public constructor, returning the injector typed as
   * MembersInjector<ModuleProcessingStep>.
   */
  public static MembersInjector<ModuleProcessingStep> create(
      Provider<XMessager> messagerProvider, Provider<CompilerOptions> compilerOptionsProvider,
      Provider<SuperficialValidator> superficialValidatorProvider) {
    return new ModuleProcessingStep_MembersInjector(messagerProvider, compilerOptionsProvider, superficialValidatorProvider);
  }

  @Override
  public void injectMembers(ModuleProcessingStep instance) {
    // The order is messager, compiler options, validator, and get() is called on each provider
    // once per call, so a provider that builds new objects gives every injected instance its own
    // values.
    TypeCheckingProcessingStep_MembersInjector.injectMessager(instance, messagerProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectCompilerOptions(instance, compilerOptionsProvider.get());
    TypeCheckingProcessingStep_MembersInjector.injectSuperficialValidator(instance, superficialValidatorProvider.get());
  }
}
