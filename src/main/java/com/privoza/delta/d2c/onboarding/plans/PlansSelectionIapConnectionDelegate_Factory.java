/*
 * Creates PlansSelectionIapConnectionDelegate objects from a fragment supplied by the caller plus
 * an IapConnectionManager drawn from an injected provider. The fragment is only known when a
 * delegate is requested, so it cannot come from the provider. get combines the two values, while
 * the static newInstance accepts both directly.
 */
package com.privoza.delta.d2c.onboarding.plans;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.iap.interactors.IapConnectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlansSelectionIapConnectionDelegate_Factory {
  /**
   * Asked for a manager once per get call, never at construction time.
   */
  private final Provider<IapConnectionManager> iapConnectionManagerProvider;

  public PlansSelectionIapConnectionDelegate_Factory(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    this.iapConnectionManagerProvider = iapConnectionManagerProvider;
  }

  public PlansSelectionIapConnectionDelegate get(Fragment fragment) {
    return newInstance(fragment, iapConnectionManagerProvider.get());
  }

  public static PlansSelectionIapConnectionDelegate_Factory create(
      Provider<IapConnectionManager> iapConnectionManagerProvider) {
    return new PlansSelectionIapConnectionDelegate_Factory(iapConnectionManagerProvider);
  }

  /**
   * Does no lookup, so the manager passed in is used exactly as given.
   */
  public static PlansSelectionIapConnectionDelegate newInstance(Fragment fragment,
      IapConnectionManager iapConnectionManager) {
    return new PlansSelectionIapConnectionDelegate(fragment, iapConnectionManager);
  }
}
