/*
 * Supplies a BrowseRenderingFactory through the module's createBrowseRendering. Its five
 * dependencies match the first five of MpfEndCardPresenterFactory in type and order, without the
 * tracking dispatcher. get() resolves every provider afresh and passes the results to the static
 * providePlayabilityPresenter, which calls the module and rejects a null result.
 */
package app.mpf.di;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.player.di2.BrowseRenderingFactory;
import config.mapping.ConfigRepository;
import dagger.internal.Factory;

/**
 * As a dagger Factory it also acts as a Provider of BrowseRenderingFactory.
 */
public final class MpfPlayabilityPresenterFactory implements Factory<BrowseRenderingFactory> {
  private final MpfWatchModule module;

  private final javax.inject.Provider<ConfigRepository> repositoryProvider;

  private final javax.inject.Provider<StringProvider> userProvider;

  private final javax.inject.Provider<DateFormatter> dateFormatterProvider;

  private final javax.inject.Provider<ContentRepository> settingsProvider;

  private final javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider;

  /**
   * Holds the module and providers only; nothing is resolved until get().
   */
  public MpfPlayabilityPresenterFactory(MpfWatchModule module,
      javax.inject.Provider<ConfigRepository> repositoryProvider, javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ContentRepository> settingsProvider,
      javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.playabilitySelectorProvider = playabilitySelectorProvider;
  }

  /**
   * Same arguments and order as the constructor.
   */
  public static MpfPlayabilityPresenterFactory create(MpfWatchModule module,
      javax.inject.Provider<ConfigRepository> repositoryProvider, javax.inject.Provider<StringProvider> userProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider,
      javax.inject.Provider<ContentRepository> settingsProvider,
      javax.inject.Provider<PlayabilityStateSelector> playabilitySelectorProvider) {
    return new MpfPlayabilityPresenterFactory(module, repositoryProvider, userProvider, dateFormatterProvider, settingsProvider, playabilitySelectorProvider);
  }

  /**
   * The module's createBrowseRendering receives the arguments in this exact order. The result of
   * Preconditions.checkNotNullFromProvides is cast to BrowseRenderingFactory, so the module must return a compatible type.
   */
  public static BrowseRenderingFactory providePlayabilityPresenter(MpfWatchModule module,
      ConfigRepository repository, StringProvider user, DateFormatter dateFormatter,
      ContentRepository settings, PlayabilityStateSelector playabilitySelector) {
    // checkNotNullFromProvides throws a NullPointerException when createBrowseRendering returns
    // null, so a null rendering factory never leaves this method.
    return (BrowseRenderingFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.createBrowseRendering(repository, user, dateFormatter, settings, playabilitySelector));
  }

  @Override
  public BrowseRenderingFactory get() {
    // Providers resolve left to right: repository, user, date formatter, settings, then
    // playability selector. A provider that throws stops the later ones from being asked.
    return providePlayabilityPresenter(module, repositoryProvider.get(), userProvider.get(), dateFormatterProvider.get(), settingsProvider.get(), playabilitySelectorProvider.get());
  }
}
