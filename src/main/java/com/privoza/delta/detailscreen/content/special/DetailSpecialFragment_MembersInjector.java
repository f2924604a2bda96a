/*
 * Sets the four @Inject fields of DetailSpecialFragment from providers handed to the constructor
 * or to create. Values are fetched only inside injectMembers, with one get() per provider, and
 * each is passed to its field's static setter in a fixed order. Each setter writes the
 * package-private field directly, so this class must stay in the fragment's package and the fields
 * must not become private.
 */
package com.privoza.delta.detailscreen.content.special;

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

@DaggerGenerated
@QualifierMetadata
public final class DetailSpecialFragment_MembersInjector implements MembersInjector<DetailSpecialFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  /**
   * Holds a Provider of DateProvider even though it is named like the dependency itself.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public DetailSpecialFragment_MembersInjector(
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
   * Same as the constructor, offered as a static entry point.
   */
  public static MembersInjector<DetailSpecialFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailSpecialFragment_MembersInjector(
        networkManagerProvider, dateProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(DetailSpecialFragment instance) {
    // Each call to injectMembers asks every provider for a value anew, in the order
    // networkManager, dateProvider, videoBookmarkManager, playabilityStateSelector.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name; each setter can be used
   * alone to inject one field.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialFragment.networkManager")
  public static void injectNetworkManager(DetailSpecialFragment instance,
      Single<NetworkManager> networkManager) {
    // Writes the Single itself, so the fragment receives the stream, not a resolved
    // NetworkManager.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialFragment.dateProvider")
  public static void injectDateProvider(DetailSpecialFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailSpecialFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailSpecialFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
