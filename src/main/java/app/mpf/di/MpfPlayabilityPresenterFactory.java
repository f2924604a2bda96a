package app.mpf.di;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;

import app.player.di2.BrowseRenderingFactory;
import config.mapping.DcgConfigRepository;
import nt0.e_2;

/**
 * Factory for a BrowseRenderingFactory produced by the module's createBrowseRendering. It takes
 * five dependencies plus the module.
 */
public final class MpfPlayabilityPresenterFactory implements e_2<BrowseRenderingFactory> {
  private final MpfWatchModule module;

  private final ow0.a_2<DcgConfigRepository> repositoryProvider;

  /**
   * The field name does not follow its type: this provides a StringProvider. It is passed into the
   * module as the second dependency.
   */
  private final ow0.a_2<StringProvider> userProvider;

  private final ow0.a_2<DateFormatter> dateFormatterProvider;

  /**
   * Despite the name, this provides a ContentRepository. It is passed fourth, after the date
   * formatter.
   */
  private final ow0.a_2<ContentRepository> settingsProvider;

  private final ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider;

  public MpfPlayabilityPresenterFactory(MpfWatchModule module,
      ow0.a_2<DcgConfigRepository> repositoryProvider, ow0.a_2<StringProvider> userProvider,
      ow0.a_2<DateFormatter> dateFormatterProvider,
      ow0.a_2<ContentRepository> settingsProvider,
      ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.playabilitySelectorProvider = playabilitySelectorProvider;
  }

  public static MpfPlayabilityPresenterFactory create(MpfWatchModule module,
      ow0.a_2<DcgConfigRepository> repositoryProvider, ow0.a_2<StringProvider> userProvider,
      ow0.a_2<DateFormatter> dateFormatterProvider,
      ow0.a_2<ContentRepository> settingsProvider,
      ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider) {
    return new MpfPlayabilityPresenterFactory(module, repositoryProvider, userProvider, dateFormatterProvider, settingsProvider, playabilitySelectorProvider);
  }

  /**
   * The module's createBrowseRendering receives the arguments in this exact order. The result of
   * nt0.h_2.e is cast to BrowseRenderingFactory, so the module must return a compatible type.
   */
  public static BrowseRenderingFactory providePlayabilityPresenter(MpfWatchModule module,
      DcgConfigRepository repository, StringProvider user, DateFormatter dateFormatter,
      ContentRepository settings, PlayabilityStateSelector playabilitySelector) {
    return (BrowseRenderingFactory) nt0.h_2.e(module.createBrowseRendering(repository, user, dateFormatter, settings, playabilitySelector));
  }

  @Override
  public BrowseRenderingFactory get() {
    // All five providers are resolved on each call. Nothing is cached, so repeated calls reach the
    // module each time.
    return providePlayabilityPresenter(module, repositoryProvider.get(), userProvider.get(), dateFormatterProvider.get(), settingsProvider.get(), playabilitySelectorProvider.get());
  }
}
