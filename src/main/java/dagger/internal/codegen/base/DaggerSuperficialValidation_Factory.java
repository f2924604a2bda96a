/*
 * Creates DaggerSuperficialValidation objects from a CompilerOptions provider. get() reads the
 * provider and hands the value to newInstance, which calls the constructor. create() wraps a
 * provider in a new factory, and newInstance can be used directly when options are already at
 * hand.
 */
package dagger.internal.codegen.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.codegen.compileroption.CompilerOptions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerSuperficialValidation_Factory implements Factory<DaggerSuperficialValidation> {
  private final Provider<CompilerOptions> compilerOptionsProvider;

  public DaggerSuperficialValidation_Factory(Provider<CompilerOptions> compilerOptionsProvider) {
    this.compilerOptionsProvider = compilerOptionsProvider;
  }

  @Override
  public DaggerSuperficialValidation get() {
    // Nothing is cached here, so each get() call builds a new validation object from whatever the
    // provider returns at that moment.
    return newInstance(compilerOptionsProvider.get());
  }

  public static DaggerSuperficialValidation_Factory create(
      Provider<CompilerOptions> compilerOptionsProvider) {
    return new DaggerSuperficialValidation_Factory(compilerOptionsProvider);
  }

  public static DaggerSuperficialValidation newInstance(CompilerOptions compilerOptions) {
    return new DaggerSuperficialValidation(compilerOptions);
  }
}
