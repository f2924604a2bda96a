/*
 * Dagger members injector that sets three fields of a PersonalityDetailShowFragment from providers
 * supplied at creation. Each injectMembers call takes one fresh value from each provider and
 * assigns them in a fixed order: network manager, date provider, then playability selector. The
 * static inject methods perform the single field assignments, so the field can also be set without
 * building an injector.
 */
package com.privoza.delta.detailscreen.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PersonalityDetailShowFragment_MembersInjector implements MembersInjector<PersonalityDetailShowFragment> {
  /**
   * Supplies a Single that yields the NetworkManager, not the manager itself, so the fragment
   * receives the deferred value.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public PersonalityDetailShowFragment_MembersInjector(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  public static MembersInjector<PersonalityDetailShowFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new PersonalityDetailShowFragment_MembersInjector(networkManagerProvider, dateProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(PersonalityDetailShowFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on each
    // provider's scope.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The annotation records which fragment field this method writes; the method assigns the field
   * directly, which needs access to that field from this package.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.networkManager")
  public static void injectNetworkManager(PersonalityDetailShowFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.dateProvider")
  public static void injectDateProvider(PersonalityDetailShowFragment instance,
      DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(PersonalityDetailShowFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
