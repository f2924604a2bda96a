/*
 * Supplies an UpNextEndCardFactory by delegating to the module's createEndCardRendering. An
 * instance holds the module and six providers. Each get() asks every provider for a value and
 * hands the values, with the module, to the static provideEndCardPresenter. That method calls the
 * module and rejects a null result. Nothing is cached, so every get() yields whatever the module
 * builds from freshly resolved dependencies.
 */
package app.mpf.di;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.watch.ui.app.mpf.endcard.UpNextEndCardFactory;

import app.endcard.tracking.EndCardTrackingDispatcher;
import config.mapping.ConfigRepository;
import dagger.internal.Factory;

/**
 * Implements dagger's Factory, so it also serves as a javax.inject.Provider of
 * UpNextEndCardFactory wherever one is wanted.
 */
public final class MpfEndCardPresenterFactory implements Factory<UpNextEndCardFactory> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<ConfigRepository> repositoryProvider;

  private final javax.inject.Provider<StringProvider> userProvider;

  private final javax.inject.Provider<DateFormatter> dateFormatterProvider;

  private final javax.inject.Provider<ContentRepository> settingsProvider;

  private final javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider;

  private final javax.inject.Provider<EndCardTrackingDispatcher> trackerProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get() runs.
   */
  public MpfEndCardPresenterFactory(MpfWatchModule module,
      javax.inject.Provider<ConfigRepository> repositoryProvider, javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ContentRepository> settingsProvider,
      javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider,
      javax.inject.Provider<EndCardTrackingDispatcher> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.playabilitySelectorProvider = playabilitySelectorProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static alternative to the constructor, taking the same seven arguments in the same order.
   */
  public static MpfEndCardPresenterFactory create(MpfWatchModule module,
      javax.inject.Provider<ConfigRepository> repositoryProvider, javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ContentRepository> settingsProvider,
      javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider,
      javax.inject.Provider<EndCardTrackingDispatcher> trackerProvider) {
    return new MpfEndCardPresenterFactory(module, repositoryProvider, userProvider, dateFormatterProvider, settingsProvider, playabilitySelectorProvider, trackerProvider);
  }

  /**
   * The arguments go to createEndCardRendering in this exact order. The result of Preconditions.checkNotNullFromProvides is
   * cast to UpNextEndCardFactory, so the module method must return that type or a subtype.
   */
  public static UpNextEndCardFactory provideEndCardPresenter(MpfWatchModule module,
      ConfigRepository repository, StringProvider user, DateFormatter dateFormatter,
      ContentRepository settings, PlayabilityStateSelector playabilitySelector,
      EndCardTrackingDispatcher tracker) {
    // checkNotNullFromProvides throws a NullPointerException if createEndCardRendering returns
    // null, so callers never receive a null end card factory.
    return (UpNextEndCardFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.createEndCardRendering(repository, user, dateFormatter, settings, playabilitySelector, tracker));
  }

  @Override
  public UpNextEndCardFactory get() {
    // The six providers are resolved left to right in argument order, matching the parameter order
    // of provideEndCardPresenter; if one throws, the later providers are not asked.
    return provideEndCardPresenter(module, repositoryProvider.get(), userProvider.get(), dateFormatterProvider.get(), settingsProvider.get(), playabilitySelectorProvider.get(), trackerProvider.get());
  }
}
