/*
 * Builds an MpfEndCardRenderingFactory from the same five dependencies the browse rendering
 * factory uses: config repository, strings, date formatter, bookmark manager and playability
 * selector. They pass to the module's provideEndCardRenderingFactory. The providers are stored at
 * construction and resolved only when get() runs. Every get() resolves them afresh and makes a new
 * module call. The static method that does the call can also be used directly with already
 * resolved values.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no qualifier are recorded for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchModule_ProvideEndCardRenderingFactoryFactory implements Factory<MpfEndCardRenderingFactory> {
  // Module instance that owns provideEndCardRenderingFactory; shared by every get() on this
  // factory.
  private final MpfWatchModule module;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  // Stores the providers without calling them, so nothing is resolved until get().
  public MpfWatchModule_ProvideEndCardRenderingFactoryFactory(MpfWatchModule module,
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
  public MpfEndCardRenderingFactory get() {
    // Providers are called left to right in parameter order; if one throws, the later ones and the
    // module method are never reached.
    return provideEndCardRenderingFactory(module, dcgConfigRepositoryProvider.get(), stringProvider.get(), dateFormatterProvider.get(), videoBookmarkManagerProvider.get(), playabilityStateSelectorProvider.get());
  }

  // Static creation path that takes the same arguments as the constructor, in the same order.
  public static MpfWatchModule_ProvideEndCardRenderingFactoryFactory create(MpfWatchModule module,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<DateFormatter> dateFormatterProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new MpfWatchModule_ProvideEndCardRenderingFactoryFactory(module, dcgConfigRepositoryProvider, stringProvider, dateFormatterProvider, videoBookmarkManagerProvider, playabilityStateSelectorProvider);
  }

  public static MpfEndCardRenderingFactory provideEndCardRenderingFactory(MpfWatchModule instance,
      DcgConfigRepository dcgConfigRepository, StringProvider stringProvider,
      DateFormatter dateFormatter, VideoBookmarkManager videoBookmarkManager,
      PlayabilityStateSelector playabilityStateSelector) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // the result of get() is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideEndCardRenderingFactory(dcgConfigRepository, stringProvider, dateFormatter, videoBookmarkManager, playabilityStateSelector));
  }
}
