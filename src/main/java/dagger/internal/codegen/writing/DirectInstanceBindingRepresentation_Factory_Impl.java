/*
 * Adapts DirectInstanceBindingRepresentation_Factory to the
 * DirectInstanceBindingRepresentation.Factory interface by forwarding each create call to the
 * wrapped factory's get.
 */
package dagger.internal.codegen.writing;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.codegen.binding.ProvisionBinding;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DirectInstanceBindingRepresentation_Factory_Impl implements DirectInstanceBindingRepresentation.Factory {
  // The adapter's sole state; every create call is served by it.
  private final DirectInstanceBindingRepresentation_Factory delegateFactory;

  // Package-private, so code outside this package obtains the adapter through the static create
  // method.
  DirectInstanceBindingRepresentation_Factory_Impl(
      DirectInstanceBindingRepresentation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DirectInstanceBindingRepresentation create(ProvisionBinding binding) {
    return delegateFactory.get(binding);
  }

  // Wraps one new adapter in an InstanceFactory, so the returned Provider hands back that same
  // adapter on every get instead of building one per request.
  public static Provider<DirectInstanceBindingRepresentation.Factory> create(
      DirectInstanceBindingRepresentation_Factory delegateFactory) {
    return InstanceFactory.create(new DirectInstanceBindingRepresentation_Factory_Impl(delegateFactory));
  }
}
