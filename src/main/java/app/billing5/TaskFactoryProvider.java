/*
 * Builds a BillingCallback from launch parameters, pairing it with a BillingStatusMapper taken
 * from the held provider at build time. TaskFactoryAdapter exposes build through
 * BillingCallback.Factory.
 */
package app.billing5;

import billing.BillingLaunchParams;

import javax.inject.Provider;

public final class TaskFactoryProvider {
  private final Provider<BillingStatusMapper> provider;

  public TaskFactoryProvider(final Provider<BillingStatusMapper> provider) {
    this.provider = provider;
  }

  public static TaskFactoryProvider create(final Provider<BillingStatusMapper> provider) {
    return new TaskFactoryProvider(provider);
  }

  public static BillingCallback createFor(final BillingLaunchParams params, final BillingStatusMapper result) {
    return new BillingCallback(params, result);
  }

  public BillingCallback build(final BillingLaunchParams params) {
    // provider.get runs once per build, so whether callbacks share a mapper depends on that
    // provider.
    return createFor(params, provider.get());
  }
}
