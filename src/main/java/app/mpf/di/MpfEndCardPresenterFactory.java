package app.mpf.di;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.watch.ui.app.mpf.endcard.UpNextEndCardFactory;

import app.endcard.tracking.EndCardTrackingDispatcher;
import config.mapping.DcgConfigRepository;
import nt0.e_2;

/**
 * Factory for an UpNextEndCardFactory. It uses the same five dependencies as
 * MpfPlayabilityPresenterFactory plus an EndCardTrackingDispatcher, which is passed last.
 */
public final class MpfEndCardPresenterFactory implements e_2<UpNextEndCardFactory> {
  private final MpfWatchModule module;

  private final ow0.a_2<DcgConfigRepository> repositoryProvider;

  /**
   * The field name does not follow its type: this provides a StringProvider, passed second to
   * createEndCardRendering.
   */
  private final ow0.a_2<StringProvider> userProvider;

  private final ow0.a_2<DateFormatter> dateFormatterProvider;

  /**
   * Provides a ContentRepository despite the name. It goes fourth, after the date formatter.
   */
  private final ow0.a_2<ContentRepository> settingsProvider;

  private final ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider;

  private final ow0.a_2<EndCardTrackingDispatcher> trackerProvider;

  public MpfEndCardPresenterFactory(MpfWatchModule module,
      ow0.a_2<DcgConfigRepository> repositoryProvider, ow0.a_2<StringProvider> userProvider,
      ow0.a_2<DateFormatter> dateFormatterProvider,
      ow0.a_2<ContentRepository> settingsProvider,
      ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider,
      ow0.a_2<EndCardTrackingDispatcher> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.settingsProvider = settingsProvider;
    this.playabilitySelectorProvider = playabilitySelectorProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Parameter order mirrors the constructor. The tracker is always the final argument.
   */
  public static MpfEndCardPresenterFactory create(MpfWatchModule module,
      ow0.a_2<DcgConfigRepository> repositoryProvider, ow0.a_2<StringProvider> userProvider,
      ow0.a_2<DateFormatter> dateFormatterProvider,
      ow0.a_2<ContentRepository> settingsProvider,
      ow0.a_2<PlayabilityStateSelector> playabilitySelectorProvider,
      ow0.a_2<EndCardTrackingDispatcher> trackerProvider) {
    return new MpfEndCardPresenterFactory(module, repositoryProvider, userProvider, dateFormatterProvider, settingsProvider, playabilitySelectorProvider, trackerProvider);
  }

  /**
   * The arguments go to createEndCardRendering in this exact order. The result of nt0.h_2.e is
   * cast to UpNextEndCardFactory, so the module method must return that type or a subtype.
   */
  public static UpNextEndCardFactory provideEndCardPresenter(MpfWatchModule module,
      DcgConfigRepository repository, StringProvider user, DateFormatter dateFormatter,
      ContentRepository settings, PlayabilityStateSelector playabilitySelector,
      EndCardTrackingDispatcher tracker) {
    return (UpNextEndCardFactory) nt0.h_2.e(module.createEndCardRendering(repository, user, dateFormatter, settings, playabilitySelector, tracker));
  }

  @Override
  public UpNextEndCardFactory get() {
    // All six providers are resolved on each call, so each get() can reach the module with newly
    // obtained dependencies.
    return provideEndCardPresenter(module, repositoryProvider.get(), userProvider.get(), dateFormatterProvider.get(), settingsProvider.get(), playabilitySelectorProvider.get(), trackerProvider.get());
  }
}
