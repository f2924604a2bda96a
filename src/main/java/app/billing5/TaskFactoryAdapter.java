/*
 * Adapts a TaskFactoryProvider to the BillingCallback.Factory interface by sending create to its
 * build method. asProvider wraps a single adapter in an InstanceFactory, so the returned provider
 * hands out that same adapter each time.
 */
package app.billing5;

import billing.BillingLaunchParams;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TaskFactoryAdapter implements BillingCallback.Factory {
  private final TaskFactoryProvider factory;

  TaskFactoryAdapter(final TaskFactoryProvider factory) {
    this.factory = factory;
  }

  public static Provider<BillingCallback.Factory> asProvider(final TaskFactoryProvider factory) {
    return InstanceFactory.create(new TaskFactoryAdapter(factory));
  }

  @Override
  public BillingCallback create(final BillingLaunchParams params) {
    return factory.build(params);
  }
}
