/*
 * Fills the two injected fields of an existing ActivationPromptActivity. injectMembers takes one
 * DcgConfigRepository and one VideoSessionInteractor from the providers and assigns them straight
 * to the activity's fields. The static inject methods also work alone, for a caller that already
 * holds the values.
 */
package com.privoza.delta.activity;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ActivationPromptActivity_MembersInjector implements MembersInjector<ActivationPromptActivity> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  public ActivationPromptActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  public static MembersInjector<ActivationPromptActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new ActivationPromptActivity_MembersInjector(dcgConfigRepositoryProvider, videoSessionInteractorProvider);
  }

  @Override
  public void injectMembers(ActivationPromptActivity instance) {
    // Each provider is asked once per injectMembers call, the repository before the interactor.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
  }

  /**
   * The field names differ from the method names: the repository goes into configService and the
   * interactor into navigator, so renaming either field means changing these assignments.
   */
  @InjectedFieldSignature("com.privoza.delta.activity.ActivationPromptActivity.configService")
  public static void injectDcgConfigRepository(ActivationPromptActivity instance,
      DcgConfigRepository configService) {
    // Assigning the field directly needs it to be visible from this package; a private field would
    // not compile here.
    instance.configService = configService;
  }

  @InjectedFieldSignature("com.privoza.delta.activity.ActivationPromptActivity.navigator")
  public static void injectVideoSessionInteractor(ActivationPromptActivity instance,
      VideoSessionInteractor navigator) {
    instance.navigator = navigator;
  }
}
