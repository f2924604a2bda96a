/*
 * Fills the six injected fields of DetailSeasonFragment from Dagger providers. The constructor and
 * the static create factory only store the providers. injectMembers then calls get() on each
 * provider once and hands each value to a matching static inject method, which writes the
 * package-visible field directly. Whether get() returns a fresh object or a shared one depends on
 * how each binding is scoped elsewhere, not on this class.
 */
package com.privoza.delta.detailscreen.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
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
public final class DetailSeasonFragment_MembersInjector implements MembersInjector<DetailSeasonFragment> {
  /**
   * Set once in the constructor and never replaced; dateProvider and stringProvider hold providers
   * despite their names.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public DetailSeasonFragment_MembersInjector(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Factory that does nothing beyond calling the constructor with the same providers in the same
   * order.
   */
  public static MembersInjector<DetailSeasonFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailSeasonFragment_MembersInjector(networkManagerProvider, dateProvider, stringProvider, featureFlagReaderProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  /**
   * Each call asks every provider for a value once, so injecting the same fragment again
   * overwrites all six fields. The order of assignments carries no dependency, because each inject
   * method touches only its own field.
   */
  @Override
  public void injectMembers(DetailSeasonFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * Each static inject method writes one field directly. This works only because the field is
   * package-visible and this class shares its package; the annotation names the field being
   * written.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.networkManager")
  public static void injectNetworkManager(DetailSeasonFragment instance,
      Single<NetworkManager> networkManager) {
    // The field holds the Single itself, not a NetworkManager; the manager is obtained only when
    // something subscribes to it.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.dateProvider")
  public static void injectDateProvider(DetailSeasonFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.stringProvider")
  public static void injectStringProvider(DetailSeasonFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailSeasonFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailSeasonFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailSeasonFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailSeasonFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
