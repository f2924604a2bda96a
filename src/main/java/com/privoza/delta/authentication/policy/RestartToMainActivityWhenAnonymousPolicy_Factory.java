/*
 * Dagger factory for RestartToMainActivityWhenAnonymousPolicy, built from an activity node, the
 * auth manager and a profile account interactor. get resolves all three providers at call time and
 * passes them to newInstance. No scope is recorded, so every get builds a new policy.
 */
package com.privoza.delta.authentication.policy;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestartToMainActivityWhenAnonymousPolicy_Factory implements Factory<RestartToMainActivityWhenAnonymousPolicy> {
  /**
   * Each field is resolved only inside get, so a provider whose value changes between calls
   * supplies its current value each time a policy is built.
   */
  private final Provider<ActivityNode> activityNodeProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  public RestartToMainActivityWhenAnonymousPolicy_Factory(Provider<ActivityNode> activityNodeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    this.activityNodeProvider = activityNodeProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public RestartToMainActivityWhenAnonymousPolicy get() {
    return newInstance(activityNodeProvider.get(), authManagerProvider.get(), profileInteractorProvider.get());
  }

  public static RestartToMainActivityWhenAnonymousPolicy_Factory create(
      Provider<ActivityNode> activityNodeProvider, Provider<AuthManager> authManagerProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider) {
    return new RestartToMainActivityWhenAnonymousPolicy_Factory(activityNodeProvider, authManagerProvider, profileInteractorProvider);
  }

  /**
   * Calls the constructor positionally with the three dependencies; get and any direct caller
   * share this single construction point.
   */
  public static RestartToMainActivityWhenAnonymousPolicy newInstance(ActivityNode activityNode,
      AuthManager authManager, ProfileAccountInteractor profileInteractor) {
    return new RestartToMainActivityWhenAnonymousPolicy(activityNode, authManager, profileInteractor);
  }
}
