/*
 * Copies six dependencies from their providers into the matching package-visible fields of a
 * ResumeUpsellFragment. The constructor and create only store the providers, so no dependency is
 * resolved until injectMembers runs. injectMembers calls get() once on each provider per
 * invocation and passes the result to a static setter for that field. The setters can also be
 * called on their own to set a single field.
 */
package com.privoza.delta.resumeupsell;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata()
@DaggerGenerated
public final class ResumeUpsellFragment_MembersInjector implements MembersInjector<ResumeUpsellFragment> {
  /**
   * Providers are held instead of instances, so each injectMembers call fetches again; whether
   * get() returns a new or a shared object depends on how the provider is bound.
   */
  private final Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, yet it is a provider like the
   * rest.
   */
  private final Provider<StringProvider> stringProvider;

  public ResumeUpsellFragment_MembersInjector(
      Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider) {
    this.resumeUpsellScreenEventHandlerProvider = resumeUpsellScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The parameter order here differs from the fragment's field order, but all six types are
   * distinct, so a misplaced argument fails at compile time.
   */
  public static MembersInjector<ResumeUpsellFragment> create(
      Provider<ResumeUpsellScreenEventHandler> resumeUpsellScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<StringProvider> stringProvider) {
    return new ResumeUpsellFragment_MembersInjector(resumeUpsellScreenEventHandlerProvider, dcgConfigRepositoryProvider, featureFlagReaderProvider, videoSessionInteractorProvider, profileAccountInteractorProvider, stringProvider);
  }

  /**
   * Fields are set in provider order, and that order has no effect, since each setter touches only
   * its own field. If a provider's get() throws, injection stops partway and the later fields stay
   * unset.
   */
  @Override
  public void injectMembers(ResumeUpsellFragment instance) {
    injectResumeUpsellScreenEventHandler(instance, resumeUpsellScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Each static setter assigns the field directly, which works because the fragment's fields are
   * package-private and this class is in the same package; the annotation records the full name of
   * the target field.
   */
  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.resumeUpsellScreenEventHandler")
  public static void injectResumeUpsellScreenEventHandler(ResumeUpsellFragment instance,
      ResumeUpsellScreenEventHandler resumeUpsellScreenEventHandler) {
    instance.resumeUpsellScreenEventHandler = resumeUpsellScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(ResumeUpsellFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.featureFlagReader")
  public static void injectFeatureFlagReader(ResumeUpsellFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(ResumeUpsellFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.profileAccountInteractor")
  public static void injectProfileAccountInteractor(ResumeUpsellFragment instance,
      ProfileAccountInteractor profileAccountInteractor) {
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.resumeupsell.ResumeUpsellFragment.stringProvider")
  public static void injectStringProvider(ResumeUpsellFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
