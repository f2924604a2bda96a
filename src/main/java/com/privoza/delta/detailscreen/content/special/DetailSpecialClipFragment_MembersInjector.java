/*
 * Fills the four @Inject fields of DetailSpecialClipFragment from javax.inject providers. Each
 * provider is kept as given and is only asked for a value when injectMembers runs. injectMembers
 * hands each value to one static setter per field, in the order network manager, date provider,
 * bookmark manager, playability selector. The setters assign the fields directly, which works
 * because the fields are package-private and this class sits in the same package.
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
public final class DetailSpecialClipFragment_MembersInjector implements MembersInjector<DetailSpecialClipFragment> {
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  /**
   * Despite its name this field holds a Provider of DateProvider, not a DateProvider itself.
   */
  private final Provider<DateProvider> dateProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  public DetailSpecialClipFragment_MembersInjector(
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
   * Static factory equivalent to calling the constructor with the same four providers.
   */
  public static MembersInjector<DetailSpecialClipFragment> create(
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DateProvider> dateProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailSpecialClipFragment_MembersInjector(
        networkManagerProvider, dateProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(DetailSpecialClipFragment instance) {
    // get() is called once per provider for each injection, so every injected fragment receives
    // whatever value its provider returns at that moment.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes; the setter
   * can also be called on its own to set a single field.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment.networkManager")
  public static void injectNetworkManager(DetailSpecialClipFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment.dateProvider")
  public static void injectDateProvider(DetailSpecialClipFragment instance,
      DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailSpecialClipFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailSpecialClipFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    // Last assignment made by injectMembers; after it the fragment holds all four dependencies.
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
