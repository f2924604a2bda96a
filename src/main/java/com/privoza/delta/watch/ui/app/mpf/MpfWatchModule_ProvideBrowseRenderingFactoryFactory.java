/*
 * Builds an MpfBrowseRenderingFactory by taking one instance from each of five dependency
 * providers and handing them, together with the MpfWatchModule, to the module's
 * provideBrowseRenderingFactory method. The constructor or create only stores the module and the
 * providers. get() resolves the providers at the moment it is called, and the static
 * provideBrowseRenderingFactory does the module call and the null check. Each get() asks every
 * provider again and calls the module again, so this class caches nothing.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope and qualifier metadata record that this binding has no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideBrowseRenderingFactoryFactory implements Factory<MpfBrowseRenderingFactory> {
  // The module whose provideBrowseRenderingFactory method is invoked; it is passed through
  // unchanged on every get().
  private final MpfWatchModule module;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  // Only stores references; no provider is called here, so every dependency is resolved later,
  // inside get().
  public MpfWatchModule_ProvideBrowseRenderingFactoryFactory(MpfWatchModule module,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateFormatter> dateFormatterProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.module = module;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  @Override
  public MpfBrowseRenderingFactory get() {
    // Arguments are evaluated left to right, so the providers are asked in the order config
    // repository, strings, date formatter, bookmark manager, playability selector. An exception
    // from any of them ends the call before the module method runs.
    return provideBrowseRenderingFactory(module, dcgConfigRepositoryProvider.get(), stringProvider.get(), dateFormatterProvider.get(), videoBookmarkManagerProvider.get(), playabilityStateSelectorProvider.get());
  }

  // Static equivalent of the constructor that takes the same six arguments in the same order.
  public static MpfWatchModule_ProvideBrowseRenderingFactoryFactory create(MpfWatchModule module,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateFormatter> dateFormatterProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new MpfWatchModule_ProvideBrowseRenderingFactoryFactory(module, dcgConfigRepositoryProvider, stringProvider, dateFormatterProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  public static MpfBrowseRenderingFactory provideBrowseRenderingFactory(MpfWatchModule instance,
      DcgConfigRepository dcgConfigRepository, StringProvider stringProvider,
      DateFormatter dateFormatter, VideoBookmarkManager videoBookmarkManager,
      PlayabilityStateSelector playabilityStateSelector) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrowseRenderingFactory(dcgConfigRepository, stringProvider, dateFormatter, videoBookmarkManager, playabilityStateSelector));
  }
}
