/*
 * Sets the deep link auth check activity's video data repository from a Dagger provider.
 * injectMembers asks the provider for a repository on each call and passes it to the static
 * setter. The setter writes the field directly, so the field must stay visible within this package
 * and keep the name given in the signature annotation.
 */
package com.privoza.delta.utilities.deeplink;

import com.privoza.delta.datamanager.repository.VideoDataRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DeepLinkAuthCheckActivity_MembersInjector
    implements MembersInjector<DeepLinkAuthCheckActivity> {
  private final Provider<VideoDataRepository> videoDataRepositoryProvider;

  public DeepLinkAuthCheckActivity_MembersInjector(
      Provider<VideoDataRepository> videoDataRepositoryProvider) {
    this.videoDataRepositoryProvider = videoDataRepositoryProvider;
  }

  public static MembersInjector<DeepLinkAuthCheckActivity> create(
      Provider<VideoDataRepository> videoDataRepositoryProvider) {
    return new DeepLinkAuthCheckActivity_MembersInjector(videoDataRepositoryProvider);
  }

  @Override
  public void injectMembers(DeepLinkAuthCheckActivity instance) {
    // One get() per injection; the provider decides whether instances are shared.
    injectVideoDataRepository(instance, videoDataRepositoryProvider.get());
  }

  @InjectedFieldSignature(
      "com.privoza.delta.utilities.deeplink.DeepLinkAuthCheckActivity.videoDataRepository")
  public static void injectVideoDataRepository(
      DeepLinkAuthCheckActivity instance, VideoDataRepository videoDataRepository) {
    instance.videoDataRepository = videoDataRepository;
  }
}
