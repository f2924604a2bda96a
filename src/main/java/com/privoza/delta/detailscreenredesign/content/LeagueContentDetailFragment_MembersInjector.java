/*
 * Sets three dependency fields on a LeagueContentDetailFragment by using Dagger's MembersInjector.
 * The constructor or create stores one Provider per field. injectMembers then calls each provider
 * once and passes the result to a matching static setter. The setters assign straight to the
 * fragment's fields, so those fields cannot be private.
 */
package com.privoza.delta.detailscreenredesign.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LeagueContentDetailFragment_MembersInjector implements MembersInjector<LeagueContentDetailFragment> {
  /**
   * The provider yields an RxJava Single wrapping the manager rather than the manager itself, so
   * the fragment only gets a NetworkManager when it subscribes to that Single.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public LeagueContentDetailFragment_MembersInjector(
      Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Static factory that does the same as the constructor. Each argument is kept as a Provider and
   * is not resolved until injectMembers runs.
   */
  public static MembersInjector<LeagueContentDetailFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider, Provider<DateProvider> dateProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new LeagueContentDetailFragment_MembersInjector(networkManagerProvider, dateProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(LeagueContentDetailFragment instance) {
    // Steps run in a fixed order, and each get() finishes before its field is set. If a provider
    // throws, the fields before it are already set and the ones after it stay untouched.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.networkManager")
  public static void injectNetworkManager(LeagueContentDetailFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.dateProvider")
  public static void injectDateProvider(LeagueContentDetailFragment instance,
      DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(LeagueContentDetailFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
