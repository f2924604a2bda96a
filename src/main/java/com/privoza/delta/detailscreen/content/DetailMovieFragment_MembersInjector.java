/*
 * Dagger members injector for DetailMovieFragment that writes a network-manager Single, a
 * DateProvider, a VideoBookmarkManager and a PlayabilityStateSelector into its fields. The
 * constructor and create only keep one provider per field. injectMembers later asks each provider
 * for a value and passes it to a static setter, which assigns the field of the given instance.
 */
package com.privoza.delta.detailscreen.content;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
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
public final class DetailMovieFragment_MembersInjector implements MembersInjector<DetailMovieFragment> {
  /**
   * Providers are kept instead of values, so nothing is resolved until injectMembers is called;
   * the dateProvider field is a provider like the others.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public DetailMovieFragment_MembersInjector(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.dateProvider = dateProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Builds an injector from the four providers without calling any of them.
   */
  public static MembersInjector<DetailMovieFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailMovieFragment_MembersInjector(
      networkManagerProvider,
        dateProvider,
        videoBookmarkManagerProvider,
        playabilityStateSelectorProvider);
  }

  /**
   * Calls get on all four providers, once each, in declaration order, then assigns the results.
   * Calling it again fetches fresh values from the providers, which may or may not be the same
   * objects.
   */
  @Override
  public void injectMembers(DetailMovieFragment instance) {
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * Each static setter is annotated with the fully qualified field it fills and can be called on
   * its own to set just that field. It relies on the field being reachable from this package.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.networkManager")
  public static void injectNetworkManager(DetailMovieFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.dateProvider")
  public static void injectDateProvider(DetailMovieFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailMovieFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.DetailMovieFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailMovieFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
