/*
 * Wraps a FrameworkFieldInitializer. The constructor builds the binding's creation expression,
 * adds scoping when the binding has a scope, and hands the result to the initializer, and
 * memberSelect then just forwards to it. The nested Factory lets callers pass only the binding,
 * while injection supplies the other constructor arguments.
 */
package dagger.internal.codegen.writing;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;
import dagger.internal.codegen.binding.ProvisionBinding;

/**
 * Supplies a framework instance held in a component field, initialized from the unscoped creation
 * expression and wrapped in the binding's scope when it has one.
 */
final class ProviderInstanceSupplier implements FrameworkInstanceSupplier {
  private final FrameworkInstanceSupplier frameworkInstanceSupplier;

  @AssistedInject
  ProviderInstanceSupplier(
      @Assisted ProvisionBinding binding,
      ComponentImplementation componentImplementation,
      UnscopedFrameworkInstanceCreationExpressionFactory
          unscopedFrameworkInstanceCreationExpressionFactory) {
    // Built before the branch below because both sides need it: the scoped case passes it to
    // BindingRepresentations.scope, and the unscoped case uses it as is.
    FrameworkFieldInitializer.FrameworkInstanceCreationExpression frameworkInstanceCreationExpression = unscopedFrameworkInstanceCreationExpressionFactory.create(binding);
    frameworkInstanceSupplier = new FrameworkFieldInitializer(
        componentImplementation,
        binding,
        binding.scope().isPresent()
            ? BindingRepresentations.scope(binding, frameworkInstanceCreationExpression)
            : frameworkInstanceCreationExpression);
  }

  @Override
  public MemberSelect memberSelect() {
    return frameworkInstanceSupplier.memberSelect();
  }

  /**
   * Callers supply only the ProvisionBinding, and the component implementation and expression
   * factory are injected.
   */
  @AssistedFactory
  interface Factory {
    ProviderInstanceSupplier create(ProvisionBinding binding);
  }
}
